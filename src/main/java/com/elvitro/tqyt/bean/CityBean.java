package com.elvitro.tqyt.bean;

import com.elvitro.tqyt.view.city.SuspensionDecoration;

import java.io.Serializable;

/**
 * A known city or district of city.json (id, names in Chinese and pinyin, its city and province,
 * coordinates), or a scenic spot of spot.json (spot, code, city, province, lng, lat), with the
 * choice state of the add-city screens. Also posted to the weather title: a name and whether it is
 * the located city.
 */
public class CityBean implements Serializable, SuspensionDecoration.Tagged {
    /**
     * How many region levels the choose-city screens have opened.
     */
    public static int step;

    private String id;
    private String cityEn;
    private String cityZh;
    private String provinceEn;
    private String provinceZh;
    private String leaderEn;
    private String leaderZh;
    private String lat;
    private String lon;
    private String spot;
    private String code;
    private String city;
    private String province;
    private String lng;
    private int type;
    private boolean add;
    private int stepCount = 2;
    private boolean selectedCity;
    private boolean location;

    public String getId() {
        return id;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityZh() {
        return cityZh;
    }

    public void setCityZh(String cityZh) {
        this.cityZh = cityZh;
    }

    public String getProvinceEn() {
        return provinceEn;
    }

    public String getProvinceZh() {
        return provinceZh;
    }

    public void setProvinceZh(String provinceZh) {
        this.provinceZh = provinceZh;
    }

    public String getLeaderEn() {
        return leaderEn;
    }

    public String getLeaderZh() {
        return leaderZh;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getSpot() {
        return spot;
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getLng() {
        return lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public boolean isSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(boolean selectedCity) {
        this.selectedCity = selectedCity;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    /**
     * The line of the city list: the name, then its province in grey.
     */
    public String getCityText() {
        return cityZh + " <font color='#999999'>" + provinceZh + "</font>";
    }

    /**
     * The line of a search result: the name, then its city and province in grey.
     */
    public String getSearchText() {
        return cityZh + " <font color='#999999'>" + leaderZh + "，" + provinceZh + "</font>";
    }

    /**
     * The line of a scenic spot found by a search: the spot, then its city and province in grey.
     */
    public String getSpotText() {
        return spot + " <font color='#999999'>" + city + "，" + province + "</font>";
    }

    /**
     * The index letter: the first letter of the pinyin name.
     */
    @Override
    public String getSuspensionTag() {
        return cityEn == null || cityEn.isEmpty() ? "#" : cityEn.substring(0, 1).toUpperCase();
    }

    @Override
    public String getSuspensionTitle() {
        return getSuspensionTag();
    }
}
