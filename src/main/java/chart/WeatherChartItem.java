/*
 * Holds one day of the curve chart as a mutable bean. Each field has a plain getter and setter
 * with no checks or conversion, so whoever fills it decides the text, icon codes and units, and
 * the chart reads them back unchanged.
 */
package chart;

/**
 * One day of the curve chart: weekday and date, day and night weather with their icon codes and
 * temperatures, wind, and air quality.
 */
public class WeatherChartItem {
    private String week;
    private String date;
    private String dayWea;
    /**
     * Icon codes are kept as the raw strings given; nothing here maps them to drawables.
     */
    private String dayImg;
    /**
     * Temperatures are ints while every other field is a String, so a day whose temperature was
     * never set reads as 0, not null, and cannot be told apart from a real 0 degrees.
     */
    private int dayTem;
    private String nightWea;
    private String nightImg;
    private int nightTem;
    /**
     * Wind direction and level are two separate strings; nothing here joins them into one label.
     */
    private String windOrientation;
    private String windLevel;
    private String air;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayWea() {
        return dayWea;
    }

    public void setDayWea(String dayWea) {
        this.dayWea = dayWea;
    }

    public String getDayImg() {
        return dayImg;
    }

    public void setDayImg(String dayImg) {
        this.dayImg = dayImg;
    }

    public int getDayTem() {
        return dayTem;
    }

    public void setDayTem(int dayTem) {
        this.dayTem = dayTem;
    }

    public String getNightWea() {
        return nightWea;
    }

    public void setNightWea(String nightWea) {
        this.nightWea = nightWea;
    }

    public String getNightImg() {
        return nightImg;
    }

    public void setNightImg(String nightImg) {
        this.nightImg = nightImg;
    }

    public int getNightTem() {
        return nightTem;
    }

    public void setNightTem(int nightTem) {
        this.nightTem = nightTem;
    }

    public String getWindOrientation() {
        return windOrientation;
    }

    public void setWindOrientation(String windOrientation) {
        this.windOrientation = windOrientation;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public String getAir() {
        return air;
    }

    public void setAir(String air) {
        this.air = air;
    }
}
