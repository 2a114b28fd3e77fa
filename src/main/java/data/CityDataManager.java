package data;

import android.content.Context;

import com.elvitro.tqyt.bean.CityBean;
import com.elvitro.tqyt.bean.CityManage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.utils.AssetUtils;

/**
 * The city store: the saved cities (CityManage rows, in the order they were added) and the known
 * cities and scenic spots that ship with the app (assets city.json and spot.json).
 */
public class CityDataManager {
    private static CityDataManager instance;

    public static synchronized CityDataManager getInstance() {
        if (instance == null) {
            instance = new CityDataManager();
        }
        return instance;
    }

    public ArrayList<CityManage> getCityList() {
        return new ArrayList<>(LitePal.findAll(CityManage.class));
    }

    /**
     * The saved cities with the given location flag ("isLocation" or "noLocation").
     */
    public ArrayList<CityManage> getCitiesByLocation(String location) {
        return new ArrayList<>(LitePal.where("location = ?", location).find(CityManage.class));
    }

    public void insertCity(CityManage city) {
        city.setBaseObjId(0);
        city.save();
    }

    public void updateCity(CityManage city) {
        city.save();
    }

    public void deleteCity(CityManage city) {
        city.delete();
    }

    public int countByCityName(String cityName) {
        return LitePal.where("cityName = ?", cityName).count(CityManage.class);
    }

    public int countByShowCityName(String showCityName) {
        return LitePal.where("showCityName = ?", showCityName).count(CityManage.class);
    }

    public int countBySpot(String spot) {
        return LitePal.where("spot = ?", spot).count(CityManage.class);
    }

    public int countByLocation(String location) {
        return LitePal.where("location = ?", location).count(CityManage.class);
    }

    /**
     * Every known city and district, fresh objects each time so that a screen may mark them.
     */
    public List<CityBean> loadCities(Context context) {
        return read(context, "city.json");
    }

    public List<CityBean> loadSpots(Context context) {
        return read(context, "spot.json");
    }

    private static List<CityBean> read(Context context, String asset) {
        List<CityBean> list = new Gson().fromJson(AssetUtils.readAsset(context, asset), new TypeToken<List<CityBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
