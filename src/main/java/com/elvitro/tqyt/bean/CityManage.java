/*
 * Stores a saved city or scenic spot as a LitePal row. Extending LitePalSupport gives it save()
 * and the database mapping of its fields, while the class itself only holds values through getters
 * and setters. Beside the per-row data it keeps one static value, locationType, which all
 * instances share.
 */
package com.elvitro.tqyt.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A saved city or scenic spot (type 1001 or 1002): its names, province, codes and coordinates
 * ("lat:lng"), whether it is the located city ("isLocation" or "noLocation"), and the summary of
 * its last weather. save() stores it.
 */
public class CityManage extends LitePalSupport {
    /**
     * The type of the city whose weather was requested last.
     */
    private static int locationType;

    private String cityName;
    private String showCityName;
    private String provinces;
    private String cityCode;
    private String code;
    /**
     * A plain int with no check, so values besides 1001 and 1002 are accepted.
     */
    private int type;
    private String spot;
    private String location;
    /**
     * Also held separately in lat and lng. The setters do not keep these in step, so a caller
     * changing one must update the others.
     */
    private String locationLatLng;
    /**
     * Only setters exist for lat and lng in this class.
     */
    private String lat;
    private String lng;
    private String street;
    private String weatherImage;
    /**
     * Only a setter exists for weatherType in this class.
     */
    private String weatherType;
    /**
     * High and low temperatures are kept as strings, so ordering or arithmetic needs parsing
     * first.
     */
    private String tempHigh;
    private String tempLow;
    private String sunrise;
    private String sunset;

    /**
     * A static field is shared by every instance in the process and reads 0 until it is set.
     */
    public static int getLocationType() {
        return locationType;
    }

    public static void setLocationType(int type) {
        locationType = type;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShowCityName() {
        return showCityName;
    }

    public void setShowCityName(String showCityName) {
        this.showCityName = showCityName;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSpot() {
        return spot;
    }

    public void setSpot(String spot) {
        this.spot = spot;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationLatLng() {
        return locationLatLng;
    }

    public void setLocationLatLng(String locationLatLng) {
        this.locationLatLng = locationLatLng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getWeatherImage() {
        return weatherImage;
    }

    public void setWeatherImage(String weatherImage) {
        this.weatherImage = weatherImage;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }

    public String getTempHigh() {
        return tempHigh;
    }

    public void setTempHigh(String tempHigh) {
        this.tempHigh = tempHigh;
    }

    public String getTempLow() {
        return tempLow;
    }

    public void setTempLow(String tempLow) {
        this.tempLow = tempLow;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }
}
