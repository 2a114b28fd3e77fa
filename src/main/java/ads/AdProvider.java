/*
 * Common contract for ad providers; among the shown classes, only AdManager overrides the default
 * loadConfig, which does nothing.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import http.ConfigCallback;

public interface AdProvider {
    void initSdk(Context context);

    void showSplashAd(Context context, FrameLayout frameLayout, SplashListener splashListener);

    default void loadConfig(Context context, ConfigCallback configCallback) {
    }
}
