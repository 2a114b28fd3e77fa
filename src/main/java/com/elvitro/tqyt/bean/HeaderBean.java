package com.elvitro.tqyt.bean;

import com.elvitro.tqyt.view.city.SuspensionDecoration;

import java.util.List;

/**
 * A header group of the city list (located city, hot cities): its cities, title and index tag.
 */
public class HeaderBean implements SuspensionDecoration.Tagged {
    private List<String> cityList;
    private final String title;
    private final String tag;

    public HeaderBean(List<String> cityList, String title, String tag) {
        this.cityList = cityList;
        this.title = title;
        this.tag = tag;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getSuspensionTag() {
        return tag;
    }

    @Override
    public String getSuspensionTitle() {
        return title;
    }
}
