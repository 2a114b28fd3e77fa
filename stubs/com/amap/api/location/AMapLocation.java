package com.amap.api.location;

/**
 * Stand-in for the AMap location service (a device service, not rebuilt): one fix, or an error
 * code with no address.
 */
public class AMapLocation {
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    private final int errorCode;
    private final String[] address;
    private final double latitude;
    private final double longitude;

    /**
     * address: city, district, province, city code, street.
     */
    AMapLocation(int errorCode, String[] address, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return address[0];
    }

    public String getDistrict() {
        return address[1];
    }

    public String getProvince() {
        return address[2];
    }

    public String getCityCode() {
        return address[3];
    }

    public String getStreet() {
        return address[4];
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
