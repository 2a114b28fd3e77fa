package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar widget's day (not served): the date, the weekday (0 Sunday to
 * 6 Saturday), the lunar text with its festival kind (0 a lunar day, 1 a Gregorian festival, 2 a
 * lunar festival) and festival name, the mark with its colour and extra marks, and the flags for
 * today, the month shown and the weekend. toString() is the date key yyyyMMdd.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int week;
    private String lunar = "";
    private int lunarKind;
    private String festival = "";
    private String scheme;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();
    private boolean currentDay;
    private boolean currentMonth;

    /**
     * One mark of a day: its colour and text.
     */
    public static class Scheme implements Serializable {
        int color;
        String text;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme mark) {
        schemes.add(mark);
    }

    public void addScheme(int color, String text) {
        Scheme mark = new Scheme();
        mark.color = color;
        mark.text = text;
        schemes.add(mark);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public String getLunar() {
        return lunar;
    }

    public int getFestivalKind() {
        return lunarKind;
    }

    public String getFestival() {
        return festival;
    }

    public String getScheme() {
        return scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isWeekend() {
        return week == 0 || week == 6;
    }

    /**
     * True when setSchemeDate gave this day a mark.
     */
    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    void setWeek(int week) {
        this.week = week;
    }

    void setLunar(String lunar, int lunarKind, String festival) {
        this.lunar = lunar;
        this.lunarKind = lunarKind;
        this.festival = festival;
    }

    void setFlags(boolean currentDay, boolean currentMonth) {
        this.currentDay = currentDay;
        this.currentMonth = currentMonth;
    }

    void copyScheme(Calendar marked) {
        scheme = marked.scheme;
        schemeColor = marked.schemeColor;
        schemes.clear();
        schemes.addAll(marked.schemes);
    }

    boolean sameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
