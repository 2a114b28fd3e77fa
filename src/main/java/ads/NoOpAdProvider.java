/*
 * A provider whose initialization and splash display do nothing, so its splash never calls the
 * listener.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 无广告实现
 */
public class NoOpAdProvider implements AdProvider {
    @Override
    public void initSdk(Context context) {
    }

    @Override
    public void showSplashAd(Context context, FrameLayout frameLayout, SplashListener splashListener) {
    }
}
