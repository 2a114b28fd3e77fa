package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar widget's day (not served), under the short names its callers use:
 * the date (O/p year, G/i month, z/f day), the weekday o() (0 Sunday to 6 Saturday), the lunar
 * text g() with its kind h() (0 a lunar day, 1 a Gregorian festival, 2 a lunar festival) and the
 * festival name m(), the mark j()/H with its colour k()/I and the extra marks of b/a, and the flags
 * s() today, t() in the month shown, v() weekend. toString() is the date key yyyyMMdd.
 */
public class b_2 implements Serializable {
    private int year;
    private int month;
    private int day;
    private int week;
    private String lunar = "";
    private int lunarKind;
    private String festival = "";
    private String scheme;
    private int schemeColor;
    private final List<a_2> schemes = new ArrayList<>();
    private boolean currentDay;
    private boolean currentMonth;

    /**
     * One mark of a day: its colour and text.
     */
    public static class a_2 implements Serializable {
        int color;
        String text;
    }

    public void O(int year) {
        this.year = year;
    }

    public void G(int month) {
        this.month = month;
    }

    public void z(int day) {
        this.day = day;
    }

    public void I(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void H(String scheme) {
        this.scheme = scheme;
    }

    public void b(a_2 mark) {
        schemes.add(mark);
    }

    public void a(int color, String text) {
        a_2 mark = new a_2();
        mark.color = color;
        mark.text = text;
        schemes.add(mark);
    }

    public int p() {
        return year;
    }

    public int i() {
        return month;
    }

    public int f() {
        return day;
    }

    public int o() {
        return week;
    }

    public String g() {
        return lunar;
    }

    public int h() {
        return lunarKind;
    }

    public String m() {
        return festival;
    }

    public String j() {
        return scheme;
    }

    public int k() {
        return schemeColor;
    }

    public boolean s() {
        return currentDay;
    }

    public boolean t() {
        return currentMonth;
    }

    public boolean v() {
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

    void copyScheme(b_2 marked) {
        scheme = marked.scheme;
        schemeColor = marked.schemeColor;
        schemes.clear();
        schemes.addAll(marked.schemes);
    }

    boolean sameDay(b_2 other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
