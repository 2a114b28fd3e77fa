package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location client (a device service, not rebuilt). startLocation delivers
 * one fix on the main thread, read from the JVM system property tqyt.location:
 * "city,district,province,city code,street,latitude,longitude" (for example
 * "北京市,朝阳区,北京市,010,建国路,39.92,116.46"). Without it the fix carries error code 12.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(readFix());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    private static AMapLocation readFix() {
        String[] fix = System.getProperty("tqyt.location", "").split(",");
        if (fix.length < 7) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, new String[5], 0, 0);
        }
        return new AMapLocation(0, fix, Double.parseDouble(fix[5]), Double.parseDouble(fix[6]));
    }
}
