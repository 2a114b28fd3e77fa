/*
 * Shows the stored cities. The entry whose location is "isLocation" goes into a header with its
 * place, temperature and weather icon, and the rest fill a CityManagerAdapter list. loadCities
 * reads the data from CityDataManager; it runs from initData and again whenever a
 * CityManagerUpdateEvent arrives. The title's right button switches the adapter between normal and
 * edit mode. Leaving by the back arrow or the back key runs onExit, which reports the adapter's
 * deletions as a WeatherManagerEvent, while a CityManagerEvent closes the page without that
 * report.
 */
package com.elvitro.tqyt.activities.city;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.base.BaseActivity;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.CityManagerUpdateEvent;
import com.elvitro.tqyt.bean.Event.CityManagerEvent;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.bean.WeatherManagerEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import data.CityDataManager;

import app.common.CollectionUtils;

import app.weather.WeatherUtils;

import app.utils.StatusBarUtil;

/**
 * 城市管理
 */
public class CityManagerActivity extends BaseActivity {
    private RecyclerView cityListView;
    private FrameLayout addCityFrame;
    /**
     * Rebuilt on each loadCities call and handed to the adapter, so it holds only entries that are
     * not the location entry.
     */
    private ArrayList cityItems;
    private CityManagerAdapter cityAdapter;
    private TextView temperatureView;
    private ImageView weatherIcon;
    private TextView cityNameView;
    private LinearLayout locationLayout;
    private FrameLayout adFrame;


    @Override
    public int getLayoutId() {
        return R.layout.activity_city_manager;
    }


    @Override
    public void initView() {
        super.initView();
        // This first title setup is replaced by the next setTitleBar call, which adds the title
        // and the edit toggle.
        setTitleBar(false, "", null, null, R.drawable.icon_back_black, 0, null);
        StatusBarUtil.setStatusBarStyle(this, true);
        setTitleBackground(R.color.white);
        cityListView = findViewById(R.id.rv_city_list);
        addCityFrame = findViewById(R.id.fl_add_city);
        temperatureView = findViewById(R.id.tv_temperature);
        weatherIcon = findViewById(R.id.iv_weather);
        cityNameView = findViewById(R.id.tv_city);
        adFrame = findViewById(R.id.fl_ad);
        locationLayout = findViewById(R.id.ll_location);
        setTitleBar(false, "城市管理", null, null, R.drawable.icon_back_black, R.drawable.icon_edit_city, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the adapter's own flag, so the adapter must exist before the
                // first tap; it is created later in this method.
                if (cityAdapter.isEditMode()) {
                    cityAdapter.setEditMode(false);
                    setRightView("", R.drawable.icon_edit_city);
                } else {
                    cityAdapter.setEditMode(true);
                    // In edit mode the right slot shows the text 完成 instead of the edit icon.
                    setRightView("完成", 0);
                }
            }
        });
        setRightTextColor("#1E80FF");
        cityAdapter = new CityManagerAdapter();
        cityListView.setLayoutManager(new LinearLayoutManager(this));
        cityListView.setAdapter(cityAdapter);
        cityItems = new ArrayList<>();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

        loadCities();
    }

    private void loadCities() {
        cityItems = new ArrayList<>();
        ArrayList<CityManage> arrayList = CityDataManager.getInstance().getCityList();
        Log.e("manageArrayList", new Gson().toJson(arrayList));
        if (!CollectionUtils.isEmpty(arrayList)) {
            // If several entries carry "isLocation", this loop keeps the last one for the header,
            // and the filter below drops the others from the list.
            int index = -1;
            CityManage locationCity = null;
            // the located city is shown in its own header, not in the list
            for (int i = 0; i < arrayList.size(); i++) {
                if ("isLocation".equals(arrayList.get(i).getLocation())) {
                    index = i;
                    locationCity = arrayList.get(i);
                }
            }

            if (locationCity != null) {
                showLocationCity(locationCity);
                // Removed by index so that the copy loop below only sees the remaining entries.
                arrayList.remove(index);
            }

            for (int i = 0; i < arrayList.size(); i++) {
                if (!"isLocation".equals(arrayList.get(i).getLocation())) {
                    cityItems.add(arrayList.get(i));
                }
            }


            // Given even when empty, so rows of removed cities do not stay.
            cityAdapter.setNewData(cityItems);
        }
    }

    /**
     * Shows "showName street" when a street is known, otherwise the show name followed by a space.
     * extraText is set to the city name only when there is a street.
     */
    private void showLocationCity(CityManage cityManage) {
        String cityAndDistrict;
        if (cityManage.getStreet() != null) {
            extraText = cityManage.getCityName();
            cityAndDistrict = cityManage.getShowCityName() + " " + cityManage.getStreet();
        } else {
            cityAndDistrict = cityManage.getShowCityName() + " ";
        }
        cityNameView.setText(cityAndDistrict);
        if (cityManage.getTempLow() != null) {
            // Shows "high/low" followed by WeatherDataBean.getTemSymbol(); for example, high 30
            // and low 22 give "30/22" plus the symbol. It is set only when tempLow is non-null.
            temperatureView.setText(cityManage.getTempHigh() + "/" + cityManage.getTempLow() + WeatherDataBean.getTemSymbol());
        }
        // Two classes named WeatherUtils are in use: the icon lookup is written fully qualified as
        // app.utils.WeatherUtils, while isNightTime comes from the imported
        // app.weather.WeatherUtils.
        int weatherIconId = app.utils.WeatherUtils.getWeatherIcon(cityManage.getWeatherImage(), WeatherUtils.isNightTime());
        weatherIcon.setImageResource(weatherIconId);
    }

    @Override
    public void initListener() {
        super.initListener();
        addCityFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a city is added in ChooseCityActivity, the CityManagerEvent it posts also
                // closes this page.
                startActivity(AddCityActivity.class);
            }
        });

        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        leftBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onExit();
    }

    private void onExit() {
        WeatherManagerEvent weatherManagerEvent;
        // Only deletions are reported: setAdd(false) with the names removed, keyed by the order of
        // deletion.
        if (cityAdapter.isDataDeleted()) {
            weatherManagerEvent = new WeatherManagerEvent();
            weatherManagerEvent.setAdd(false);
            weatherManagerEvent.setCityNameList(cityAdapter.deletedCityNames);
            // 发送EventBus事件
            EventBus.getDefault().post(weatherManagerEvent);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityManagerEvent(CityManagerEvent cityManagerEvent) {
        // Closes the page without going through onExit, so no WeatherManagerEvent is posted from
        // here.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityManagerUpdateEvent(CityManagerUpdateEvent cityManagerUpdateEvent) {
        // Reloads both the header and the list from storage.
        loadCities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
