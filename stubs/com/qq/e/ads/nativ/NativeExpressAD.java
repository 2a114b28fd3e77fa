package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): 
 * a feed request that reports "no ad" (code 5004) when loaded, logged under "NativeExpressAD".
 */
public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }

    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    /**
     * The count is ignored and no ad is ever requested; the only result is onNoAD, posted to the
     * main thread.
     */
    public void loadAD(int count) {
        Log.d("NativeExpressAD", "no ad");
        GDTAdSdk.post(() -> listener.onNoAD(new AdError(com.qq.e.ads.splash.SplashAD.NO_AD, "no ad")));
    }
}
