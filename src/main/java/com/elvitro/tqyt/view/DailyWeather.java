/*
 * Holds one day's values for the day charts: high and low temperatures as ints, and the month,
 * day, weather text and icon code as strings. It is a plain holder with a getter and setter per
 * field and no checks. Temperatures default to 0 and strings to null until set, so a partly filled
 * day charts at 0.
 */
package com.elvitro.tqyt.view;

/**
 * One day of the day tab's charts: high and low, month and day, weather text and icon code.
 */
public class DailyWeather {
    /**
     * Whole degrees; the setters take any int and do not require maxTemp to be at least minTemp.
     */
    private int maxTemp;
    private int minTemp;
    private String month;
    private String day;
    private String weather;
    private String weatherType;

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }
}
