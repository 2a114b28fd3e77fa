package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt): 
 * the privacy switches the app may turn off.
 */
public abstract class TTCustomController {
    public boolean alist() {
        return true;
    }
}
