/*
 * Thin wrappers that set an ImageView's drawable and start a looping Lottie animation whose image
 * folder is chosen by a weather type.
 */
package app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ViewUtil {
    public static void setImageResource(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public static void playAnimation(LottieAnimationView lottieAnimationView, String animationName, String type) {
        // The assets folder is set from WeatherUtils for the given type before the named animation
        // is loaded, then playback loops until stopped.
        lottieAnimationView.setImageAssetsFolder(WeatherUtils.getWeatherBgImages(type));
        lottieAnimationView.setAnimation(animationName);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }
}
