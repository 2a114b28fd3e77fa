/*
 * Robolectric tests of CityDataManager against the LitePal database and the city assets. The first
 * test inserts two cities and checks counting by name and by location flag, lookup by flag, list
 * order and deletion. The second shows that saving one object twice updates a single row, and that
 * updateCity writes changes made to a row read back from the store. The third checks the first
 * entries of the known cities and spots read from the assets.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvitro.tqyt.bean.CityBean;
import com.elvitro.tqyt.bean.CityManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import data.CityDataManager;

@RunWith(RobolectricTestRunner.class)
public class CityStoreTest {
    /**
     * The shared instance; it keeps no state of its own, so the database is all the tests depend
     * on.
     */
    private final CityDataManager store = CityDataManager.getInstance();

    @Before
    public void setUp() {
        Screens.useServer();
    }

    /**
     * The name fills both cityName and showCityName, so either count finds the city.
     */
    private static CityManage city(String name, String location) {
        CityManage city = new CityManage();
        city.setCityName(name);
        city.setShowCityName(name);
        city.setProvinces("陕西");
        city.setType(1001);
        city.setLocation(location);
        return city;
    }

    @Test
    public void savedCitiesAreCountedFoundByFlagAndDeleted() {
        store.insertCity(city("西安", "noLocation"));
        store.insertCity(city("朝阳", "isLocation"));
        assertEquals(1, store.countByCityName("西安"));
        // A name that was never saved counts 0, not an error.
        assertEquals(0, store.countByCityName("长安"));
        assertEquals(1, store.countByLocation("isLocation"));
        assertEquals("朝阳", store.getCitiesByLocation("isLocation").get(0).getCityName());

        List<CityManage> saved = store.getCityList();
        // The city inserted first is listed first.
        assertEquals("西安", saved.get(0).getCityName());
        store.deleteCity(saved.get(0));
        assertEquals(0, store.countByCityName("西安"));
        assertEquals(1, store.getCityList().size());
    }

    @Test
    public void aSavedCityAndTheStoreShareOneRow() {
        CityManage city = city("宝鸡", "noLocation");
        // After the first save the object carries its row id, so the second save updates that row
        // instead of adding one, which the size of 1 below confirms.
        city.save();
        city.setTempHigh("20");
        city.save();
        assertEquals(1, store.getCityList().size());
        CityManage stored = store.getCityList().get(0);
        assertEquals("20", stored.getTempHigh());
        stored.setWeatherImage("qing");
        // updateCity saves the object read back from the store, changing the same row.
        store.updateCity(stored);
        assertEquals("qing", store.getCityList().get(0).getWeatherImage());
        assertEquals(1, store.countByShowCityName("宝鸡"));
    }

    @Test
    public void knownCitiesAndSpotsComeFromTheAssets() {
        List<CityBean> cities = store.loadCities(RuntimeEnvironment.getApplication());
        // Only a lower bound is checked, so the test does not depend on the exact length of the
        // asset.
        assertTrue(cities.size() > 50);
        CityBean beijing = cities.get(0);
        assertEquals("101010100", beijing.getId());
        assertEquals("北京", beijing.getProvinceZh());
        assertEquals("B", beijing.getSuspensionTag());
        CityBean spot = store.loadSpots(RuntimeEnvironment.getApplication()).get(0);
        assertEquals("故宫", spot.getSpot());
        assertEquals("北京", spot.getCity());
    }
}
