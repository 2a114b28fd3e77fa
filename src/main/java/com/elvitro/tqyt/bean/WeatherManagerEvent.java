package com.elvitro.tqyt.bean;

import android.util.SparseArray;

/**
 * Asks the weather pager to rebuild from the saved cities; after deletions it carries the removed
 * names, keyed by their row.
 */
public class WeatherManagerEvent {
    private boolean add = true;
    private SparseArray cityNameList;

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setCityNameList(SparseArray cityNameList) {
        this.cityNameList = cityNameList;
    }
}
