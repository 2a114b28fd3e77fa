package com.amap.api.location;

/**
 * Stand-in for the AMap location service (a device service, not rebuilt): receives each fix.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
