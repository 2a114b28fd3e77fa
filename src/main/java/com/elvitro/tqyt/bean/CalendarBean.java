package com.elvitro.tqyt.bean;

/**
 * The almanac of a day: what it suits (宜) and what it does not (忌).
 */
public class CalendarBean {
    private String yi;
    private String ji;

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }
}
