/*
 * Mutable holder for a single CityManage, set in the constructor and replaceable through
 * setCityManager.
 */
package com.elvitro.tqyt.bean.Event;

import com.elvitro.tqyt.bean.CityManage;

public class UpdateLocationCity {
    CityManage cityManager;

    public UpdateLocationCity(CityManage cityManage) {
        cityManager = cityManage;
    }

    public CityManage getCityManager() {
        return cityManager;
    }

    public void setCityManager(CityManage cityManage) {
        cityManager = cityManage;
    }
}
