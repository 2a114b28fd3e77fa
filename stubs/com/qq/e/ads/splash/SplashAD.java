package com.qq.e.ads.splash;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): 
 * a splash ad that reports "no ad" (code 5004) when shown, logged under "SplashAD".
 */
public class SplashAD {
    public static final int NO_AD = 5004;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        Log.d("SplashAD", "no ad");
        GDTAdSdk.post(() -> listener.onNoAD(new AdError(NO_AD, "no ad")));
    }
}
