package adsdk;

import android.app.Activity;

/**
 * Stand-in for an ad SDK's loader (an ad service, not rebuilt): a loader that loads nothing.
 */
public class AdSdk {
    public static class Loader {
    }

    public static Loader createLoader(Activity activity) {
        return new Loader();
    }
}
