/*
 * Holds two shapes in one class. The pollutant readings and advice have only getters, so nothing
 * here sets them, while title, content, state and icon have setters for building grid cells by
 * hand. The static arrays give labels and icons in a fixed order.
 */
package com.elvitro.tqyt.bean;

import com.elvitro.tqyt.R;

/**
 * The air quality of a city (the aqi part of the now answer): each pollutant's reading and
 * description, and the health advice. The air page also uses it for one grid cell: a title, a
 * reading or advice, a state and an icon.
 */
public class AirBean {
    /**
     * Six labels, in the same order as the six reading and description pairs declared below.
     */
    public static final String[] airArray = {"PM2.5", "PM10", "O3", "NO2", "SO2", "CO"};
    /**
     * Parallel to healthIconArray: index i of one goes with index i of the other, five entries
     * each. An entry added to one must be added to the other at the same place.
     */
    public static final String[] healthArray = {"口罩", "外出", "运动", "开窗", "净化器"};
    public static final int[] healthIconArray = {R.drawable.icon_kongqi, R.drawable.zx_air_qutality_guomin,
            R.drawable.zx_air_qutality_chenlian, R.drawable.icon_chuanghu, R.drawable.zx_air_qutality_kongtiao};

    /**
     * Only getters: these stay null unless something writes the fields directly.
     */
    private String update_time;
    private String pm25;
    private String pm25_desc;
    private String pm10;
    private String pm10_desc;
    private String o3;
    private String o3_desc;
    private String no2;
    private String no2_desc;
    private String so2;
    private String so2_desc;
    private String co;
    private String co_desc;
    /**
     * Five advice strings, declared in the same order as healthArray's labels.
     */
    private String kouzhao;
    private String waichu;
    private String yundong;
    private String kaichuang;
    private String jinghuaqi;
    private String title;
    private String content;
    private String state;
    /**
     * A drawable resource id such as those of healthIconArray; 0 when never set.
     */
    private int icon;

    public String getUpdate_time() {
        return update_time;
    }

    public String getPm25() {
        return pm25;
    }

    public String getPm25_desc() {
        return pm25_desc;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm10_desc() {
        return pm10_desc;
    }

    public String getO3() {
        return o3;
    }

    public String getO3_desc() {
        return o3_desc;
    }

    public String getNo2() {
        return no2;
    }

    public String getNo2_desc() {
        return no2_desc;
    }

    public String getSo2() {
        return so2;
    }

    public String getSo2_desc() {
        return so2_desc;
    }

    public String getCo() {
        return co;
    }

    public String getCo_desc() {
        return co_desc;
    }

    public String getKouzhao() {
        return kouzhao;
    }

    public String getWaichu() {
        return waichu;
    }

    public String getYundong() {
        return yundong;
    }

    public String getKaichuang() {
        return kaichuang;
    }

    public String getJinghuaqi() {
        return jinghuaqi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
