/*
 * Holds one city's current weather as plain fields: text values, an air-quality object, an hourly
 * list and a warning list. Every value is read through a getter. Only the condition text, icon
 * code, current temperature, sunrise and sunset also have setters. Nothing here parses or checks a
 * value, so numbers stay strings and any field never assigned stays null; callers must handle null
 * text and null lists.
 */
package com.elvitro.tqyt.bean;

import java.util.ArrayList;

/**
 * The weather of a city now (version v63): conditions, temperature now and of the day, wind,
 * humidity, visibility, pressure, air quality with its tips and pollutants, sunrise and sunset,
 * the coming hours and the warnings.
 */
public class WeatherDataBean {
    private String city;
    private String update_time;
    private String wea;
    private String wea_img;
    /**
     * The current temperature as text with no unit; the value from getTemSymbol is written after
     * it on screen.
     */
    private String tem;
    private String tem1;
    private String tem2;
    private String win;
    private String win_speed;
    private String humidity;
    private String visibility;
    private String pressure;
    private String air;
    private String air_tips;
    private String sunrise;
    private String sunset;
    /**
     * Air quality as its own object rather than a string like air; it is null when never assigned.
     */
    private AirBean aqi;
    /**
     * getHours returns this list object itself, so anything a caller adds to or removes from it
     * changes the bean too.
     */
    private ArrayList<Weather24HoursBean> hours;
    private ArrayList<AlarmBean> alarm;

    /**
     * Written after each temperature.
     */
    public static String getTemSymbol() {
        // Only the degree sign, with no scale letter, so a tem of "23" shows as "23°".
        return "°";
    }

    public String getCity() {
        return city;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getWea() {
        return wea;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public void setWea_img(String wea_img) {
        this.wea_img = wea_img;
    }

    public String getTem() {
        return tem;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public String getTem1() {
        return tem1;
    }

    public String getTem2() {
        return tem2;
    }

    public String getWin() {
        return win;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getPressure() {
        return pressure;
    }

    public String getAir() {
        return air;
    }

    public String getAir_tips() {
        return air_tips;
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

    public AirBean getAqi() {
        return aqi;
    }

    public ArrayList<Weather24HoursBean> getHours() {
        return hours;
    }

    public ArrayList<AlarmBean> getAlarm() {
        return alarm;
    }
}
