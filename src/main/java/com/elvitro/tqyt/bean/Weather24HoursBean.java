/*
 * Holds one forecast hour as text values with getters and setters, plus a night flag the app
 * fills. Being Serializable, it can travel inside ManyWeatherDataBean's hours list.
 */
package com.elvitro.tqyt.bean;

import java.io.Serializable;

/**
 * One hour of the forecast; night is worked out by the app from sunrise and sunset.
 */
public class Weather24HoursBean implements Serializable {
    private String hours;
    private String wea;
    private String wea_img;
    /**
     * Temperature and wind are strings, stored without parsing.
     */
    private String tem;
    private String win;
    private String win_speed;
    /**
     * Only a getter: it stays null unless something writes the field directly.
     */
    private String aqinum;
    /**
     * False until set, so an hour whose night flag was never worked out counts as day.
     */
    private boolean night;

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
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

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public void setWin_speed(String win_speed) {
        this.win_speed = win_speed;
    }

    public String getAqinum() {
        return aqinum;
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }
}
