/*
 * Converts between dp and pixels on the context's display metrics; dp to px goes through
 * WeatherUtils.dpToPx and drops the fraction.
 */
package app.utils;

import android.content.Context;

/**
 * Conversions between dp and pixels, and the screen size in pixels.
 */
public abstract class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) WeatherUtils.dpToPx(context.getResources(), dp);
    }

    public static int px2dp(Context context, float px) {
        // Rounds to the nearest: at density 3, 50 px gives 16.67 + 0.5, so 17.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
