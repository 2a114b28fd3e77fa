package com.elvitro.tqyt.view;

/**
 * One day of the day tab's charts: high and low, month and day, weather text and icon code.
 */
public class DailyWeather {
    private int maxTemp;
    private int minTemp;
    private String month;
    private String day;
    private String weather;
    private String weatherType;

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setTem1(int tem1) {
        maxTemp = tem1;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setTem2(int tem2) {
        minTemp = tem2;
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

    public void setWea(String wea) {
        weather = wea;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public void setWeaImg(String weaImg) {
        weatherType = weaImg;
    }
}
