package com.bytedance.sdk.openadsdk;

import android.util.Log;

import java.util.List;

/**
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt): 
 * every load reports "no ad" (code 20001) on the main thread, and is logged under "TTAdNative".
 */
public class TTAdNative {
    public static final int NO_AD = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd splashAd);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd splashAd);

        void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        Log.d("TTAdNative", "splash: no ad");
        TTAdSdk.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad")));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Log.d("TTAdNative", "feed: no ad");
        TTAdSdk.post(() -> listener.onError(NO_AD, "no ad"));
    }
}
