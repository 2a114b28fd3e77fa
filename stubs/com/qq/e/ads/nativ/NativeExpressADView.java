package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): 
 * the view of a filled feed ad (never filled here).
 */
public abstract class NativeExpressADView extends FrameLayout {
    public interface BoundData {
        int getAdPatternType();
    }

    public NativeExpressADView(Context context) {
        super(context);
    }

    public abstract BoundData getBoundData();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    public abstract void render();
}
