/*
 * One type serves as both the whole answer and a single day. The outer object lists the days in
 * data, and each element is another ManyWeatherDataBean, so the class nests inside itself. Fields
 * are plain values with getters, plus setters for those the app changes; nothing converts or
 * checks them. Being Serializable, a bean can be passed whole with its nested lists, provided
 * every object inside can be serialized too.
 */
package com.elvitro.tqyt.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The days of a city (versions v31 and v91, and the scenic-spot answer): the answer holds the
 * days in data, and each day is one of these: its date, conditions by day and night, high and low
 * (tem1/tem2, tem_day/tem_night for a spot), wind (text, or a list of day and night), air, sun and
 * moon, hours and life indices. The app adds the calendar fields of the day grid (year, month, day,
 * lunar, weekText, after, curDate, pos) and the detail screen's city, street and selected day.
 */
public class ManyWeatherDataBean implements Serializable {
    private String city;
    private String street;
    /**
     * A day whose data was never set returns null from getData.
     */
    private ArrayList<ManyWeatherDataBean> data;
    private String date;
    private String week;
    private String weaDate;
    private String wea;
    private String wea_img;
    private String wea_day;
    private String wea_day_img;
    private String wea_night;
    private String wea_night_img;
    /**
     * Kept as strings, so a chart or comparison must parse them (for example "28" to 28) and
     * decide what to do with an empty or non-numeric value.
     */
    private String tem1;
    private String tem2;
    /**
     * Only getters: these stay null unless something writes the fields directly, as the spot
     * answer does.
     */
    private String tem_day;
    private String tem_night;
    /**
     * Typed Object because the wind can arrive as text or as a list, so a reader must check the
     * runtime type before casting. When the bean is serialized, the value held here must itself be
     * serializable, or writeObject throws NotSerializableException.
     */
    private Object win;
    private String win_speed;
    private String air;
    private String air_level;
    private String humidity;
    private String rain;
    private String uvDescription;
    private String sunrise;
    private String sunset;
    private String moonrise;
    private String moonset;
    private String moonPhrase;
    /**
     * The day's hours, each a Weather24HoursBean, which is Serializable as this bean requires.
     */
    private ArrayList<Weather24HoursBean> hours;
    private ArrayList<WeatherLifeIndex> index;
    /**
     * An int, so an unset selection reads as 0, the first day.
     */
    private int selectedPosition;
    /**
     * Both flags are false until the app sets them for the day grid.
     */
    private boolean after;
    private boolean curDate;
    /**
     * Defaults to 0 like selectedPosition; nothing here ties the two together.
     */
    private int pos;
    /**
     * Calendar parts are strings set by the app; no method here checks that they form a valid
     * date.
     */
    private String year;
    private String month;
    private String day;
    private String lunar;
    private String weekText;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public ArrayList<ManyWeatherDataBean> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public String getWeaDate() {
        return weaDate;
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

    public String getWea_day() {
        return wea_day;
    }

    public void setWea_day(String wea_day) {
        this.wea_day = wea_day;
    }

    public String getWea_day_img() {
        return wea_day_img;
    }

    public void setWea_day_img(String wea_day_img) {
        this.wea_day_img = wea_day_img;
    }

    public String getWea_night() {
        return wea_night;
    }

    public void setWea_night(String wea_night) {
        this.wea_night = wea_night;
    }

    public String getWea_night_img() {
        return wea_night_img;
    }

    public void setWea_night_img(String wea_night_img) {
        this.wea_night_img = wea_night_img;
    }

    public String getTem1() {
        return tem1;
    }

    public void setTem1(String tem1) {
        this.tem1 = tem1;
    }

    public String getTem2() {
        return tem2;
    }

    public void setTem2(String tem2) {
        this.tem2 = tem2;
    }

    public String getTem_day() {
        return tem_day;
    }

    public String getTem_night() {
        return tem_night;
    }

    public Object getWin() {
        return win;
    }

    public void setWin(Object win) {
        this.win = win;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public void setWin_speed(String win_speed) {
        this.win_speed = win_speed;
    }

    public String getAir() {
        return air;
    }

    public String getAir_level() {
        return air_level;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getRain() {
        return rain;
    }

    public String getUvDescription() {
        return uvDescription;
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

    public String getMoonrise() {
        return moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public String getMoonPhrase() {
        return moonPhrase;
    }

    public ArrayList<Weather24HoursBean> getHours() {
        return hours;
    }

    public void setHours(ArrayList<Weather24HoursBean> hours) {
        this.hours = hours;
    }

    public ArrayList<WeatherLifeIndex> getIndex() {
        return index;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isAfter() {
        return after;
    }

    public void setAfter(boolean after) {
        this.after = after;
    }

    public boolean isCurDate() {
        return curDate;
    }

    public void setCurDate(boolean curDate) {
        this.curDate = curDate;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }
}
