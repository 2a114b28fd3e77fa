package com.elvitro.tqyt.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The AQI ranking of cities (list, update_time), and one city in it: its name, province, AQI and
 * rank pm (1 the cleanest).
 */
public class RankingBean implements Serializable {
    private String update_time;
    private ArrayList<RankingBean> list;
    private String city;
    private String province;
    private String aqi;
    private String pm;

    public String getUpdate_time() {
        return update_time;
    }

    public ArrayList<RankingBean> getList() {
        return list;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAqi() {
        return aqi;
    }

    public String getPm() {
        return pm;
    }
}
