package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics set-up (an analytics service, not rebuilt): sends nothing
 * anywhere, only logs under the tag "UMConfigure".
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + channel);
    }

    public static void setProcessEvent(boolean processEvent) {
    }
}
