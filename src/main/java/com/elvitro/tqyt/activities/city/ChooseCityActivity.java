/*
 * Lets the user drill down a region hierarchy and store one entry as a managed city. Each page
 * gets a CityBean in the BEAN_DATA extra and uses getCityMap to filter the full city list from
 * CityDataManager by segments of that bean's id. A bean flagged selectedCity lists the province's
 * entries with level below 2; any other bean lists the entries that share its province and city
 * segments. Tapping an entry either opens another copy of this page for it or calls addCity, which
 * stores a CityManage, posts CityManagerEvent and WeatherManagerEvent, and starts MainActivity.
 * The static CityBean.step has to rise once per page and fall once per close so the depth check
 * stays right.
 */
package com.elvitro.tqyt.activities.city;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.adapter.city.CommonAdapter;
import com.elvitro.tqyt.adapter.city.ViewHolder;
import com.elvitro.tqyt.base.BaseActivity;
import com.elvitro.tqyt.bean.CityBean;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.Event.CityManagerEvent;
import com.elvitro.tqyt.bean.WeatherManagerEvent;
import com.elvitro.tqyt.fragment.WeatherManagerFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import data.CityDataManager;

import app.common.CollectionUtils;

import app.utils.WeatherUtils;
import app.utils.ConfigPrefs;
import app.utils.LogUtil;
import app.utils.StatusBarUtil;
import app.utils.ToastUtil;

/**
 * 地址选择
 */
public class ChooseCityActivity extends BaseActivity {

    private TextView cityText, spotText;

    private RecyclerView cityRecycler, spotRecycler;

    private CityBean selectedBean;//从上个页面跳转的bean
    private List allCities;//所有的城市集合
    private List cityList;//内容
    /**
     * Passed on as the "location" extra to each deeper page. When it is non-empty, addCity also
     * saves the new city as the default in ConfigPrefs.
     */
    private String locationText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityManagerEvent(CityManagerEvent cityManagerEvent) {
        goBack();
    }

    @Override
    public void initView() {
        super.initView();

        cityRecycler = findViewById(R.id.rv_city);
        cityText = findViewById(R.id.tv_city);
        spotText = findViewById(R.id.tv_spot);
        spotRecycler = findViewById(R.id.rv_spot);

        StatusBarUtil.setStatusBarStyle(this, true);
        setTitleBackground(R.color.white);
        EventBus.getDefault().register(this);

        // The caller must supply BEAN_DATA, because selectedBean is dereferenced below without a
        // null check.
        selectedBean = (CityBean) getIntent().getSerializableExtra("BEAN_DATA");
        locationText = getIntent().getStringExtra("location");

        // CityBean.step is a static depth counter shared by every open copy of this page. It rises
        // by one here and falls in goBack (also when a CityManagerEvent closes the page), and the
        // click handler compares it with getStepCount().
        LogUtil.logInfo("step", CityBean.step + "");
        CityBean.step++;
        LogUtil.logInfo("step", CityBean.step + "");
        setTitleBar(false, "添加城市", null, null, R.drawable.icon_back_black, 0, null);
        // The back arrow and the system back key both go through goBack, so step falls on every
        // user exit.
        leftBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        //所有的城镇
        allCities = CityDataManager.getInstance().loadCities(this);
        String name;
        // A selectedCity bean shows its province name in the header and lists that province's
        // cities; any other bean shows its leader name and lists the entries under its city
        // segment.
        if (selectedBean.isSelectedCity()) {
            name = selectedBean.getProvinceZh();
        } else {
            name = selectedBean.getLeaderZh();
        }
        cityText.setText(name);
        // Only the map's values are kept, in insertion order. Entries with the same Chinese name
        // collapse into one row, which holds the last such bean at the place where the name first
        // appeared.
        cityList = new ArrayList(getCityMap(selectedBean.getId(), selectedBean.isSelectedCity()).values());

        LogUtil.logInfo("cityName", name);

        // Marks each entry that already has a stored city of the same name, so bindCity can colour
        // it and addCity can refuse it.
        for (Object item : cityList) {
            CityBean bean = (CityBean) item;
            if (CityDataManager.getInstance().countByCityName(bean.getCityZh()) > 0) {
                bean.setAdd(true);
            } else {
                bean.setAdd(false);
            }
        }

        CommonAdapter cityAdapter = new CommonAdapter(this, R.layout.item_selected_city_header_item, cityList) {
            @Override
            public void convert(ViewHolder viewHolder, Object itemData) {
                bindCity(viewHolder, (CityBean) itemData);
            }

            public void bindCity(ViewHolder viewHolder, CityBean city) {
                TextView tvName = (TextView) viewHolder.getView(R.id.tvName);
                tvName.setText(city.getCityZh());

                if (city.isAdd()) {
                    tvName.setTextColor(getResources().getColor(R.color.color_theme));
                    tvName.setBackgroundResource(R.drawable.item_selected_city_add_bg);
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.c333333));
                    tvName.setBackgroundResource(R.drawable.item_selected_city_header_bg);
                }

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Counts the entries that share this city's province and city segments;
                        // more than one means there is a further list to show.
                        LinkedHashMap map = getCityMap(city.getId(), false);

                        // step < getStepCount() caps the descent at the bean's own limit. With
                        // getStepCount() 2, a tap on the page where step is 1 opens a new page,
                        // and a tap on the page where step is 2 adds the city.
                        if (map.size() > 1 && CityBean.step < city.getStepCount()) {
                            LogUtil.logInfo("getCityHashMap", "我进来了");
                            Intent intent = new Intent(ChooseCityActivity.this, ChooseCityActivity.class);
                            // Clearing selectedCity makes the next page filter by city segment and
                            // show the leader name in its header.
                            city.setSelectedCity(false);
                            intent.putExtra("BEAN_DATA", city);
                            intent.putExtra("location", locationText);
                            startActivity(intent);
                        } else {
                            // Only the add path is throttled by isFastClick; the descent path is
                            // not.
                            if (WeatherUtils.isFastClick()) {
                                return;
                            }
                            addCity(city);
                        }

                    }
                });
            }
        };

        cityRecycler.setAdapter(cityAdapter);
        // Three entries per row.
        cityRecycler.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Refuses a city already marked as added, then, subject to the checks below, turns the bean
     * into a CityManage and stores it.
     */
    private void addCity(CityBean bean) {
        if (bean.isAdd()) {
            ToastUtil.showSystemToast(this, "您已经添加当前城市");
            return;
        }

        // The limit and duplicate checks run only when WeatherManagerFragment.cityList is
        // non-empty. The limit rejects once 5 are stored.
        if (!CollectionUtils.isEmpty(WeatherManagerFragment.cityList)) {
            //最多添加5个城市或景区
            if (CityDataManager.getInstance().getCityList().size() >= 5) {
                ToastUtil.showSystemToast(this, "最多添加5个城市或景区");
                return;
            } else {
                if (CityDataManager.getInstance().countByCityName(bean.getCityZh()) > 0) {
                    ToastUtil.showSystemToast(this, "您已经添加当前城市");
                    return;
                }
            }
        }

        CityManage cityManage = new CityManage();
        // Type 1002 entries show their spot name; all other types show the city name.
        cityManage.setShowCityName(1002 == bean.getType() ? bean.getSpot() : bean.getCityZh());
        // Stored as "lat:lon"; for example, lat 30.5 and lon 114.3 give "30.5:114.3".
        String locationLatLng = bean.getLat() + ":" + bean.getLon();
        cityManage.setLocationLatLng(locationLatLng);
        cityManage.setCityName(bean.getCityZh());
        cityManage.setProvinces(bean.getProvinceZh());
        cityManage.setType(bean.getType());
        cityManage.setLng(bean.getLon());
        cityManage.setLat(bean.getLat());
        cityManage.setCode(bean.getCode());
        // A non-empty location extra makes this city the default, so its names, coordinates and
        // provinces are written to ConfigPrefs. Otherwise the entry is marked "noLocation".
        if (!TextUtils.isEmpty(locationText)) {
            cityManage.setLocation(locationText);
            ConfigPrefs.putStringConfig(this, "default_city_name", cityManage.getCityName());
            ConfigPrefs.putStringConfig(this, "default_city", cityManage.getShowCityName());
            ConfigPrefs.putStringConfig(this, "default_city_code", cityManage.getCityName());
            ConfigPrefs.putStringConfig(this, "default_provinces", cityManage.getProvinces());
            ConfigPrefs.putStringConfig(this, "longitude_latitude", cityManage.getLocationLatLng());
        } else {
            cityManage.setLocation("noLocation");
        }

        CityDataManager.getInstance().insertCity(cityManage);
        // Posted from the main thread to MAIN subscribers, so delivery happens right away. Every
        // open ChooseCityActivity, this one included, runs goBack and lowers step, and any open
        // CityManagerActivity finishes.
        EventBus.getDefault().post(new CityManagerEvent());
        EventBus.getDefault().post(new WeatherManagerEvent());
        startActivity(new Intent(this, MainActivity.class));
        // step is not lowered again here, because goBack already ran for this page through the
        // event.
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Every way this page closes should pass through here, so CityBean.step falls by exactly one
     * per page.
     */
    private void goBack() {
        CityBean.step--;
        finish();
    }


    //查看县城
    private LinkedHashMap getCityMap(String code, boolean selectedCity) {
        String cityCode = "";
        // The id is split into province (characters 0 to 4), city (5 and 6) and level (7 and 8,
        // parsed as an integer). For example, an id starting "101010201" gives province "10101",
        // city "02" and level 1. Ids shorter than 9 characters throw, and so does a level that is
        // not numeric.
        String provinceCode = code.substring(0, 5);
        String level = code.substring(7, 9);
        if (!selectedCity) {
            cityCode = code.substring(5, 7);
        }
        LogUtil.logInfo("getCityHashMap", cityCode + "--" + provinceCode + "---" + Integer.valueOf(level) + "--");
        LinkedHashMap cityMap = new LinkedHashMap();
        for (Object obj : allCities) {
            CityBean cityBean = (CityBean) obj;
            if (selectedCity) {
                //查看市
                if (cityBean.getId().substring(0, 5).equals(provinceCode) && Integer.valueOf(cityBean.getId().substring(7, 9)) < 2) {
                    cityMap.put(cityBean.getCityZh(), cityBean);
                }
            } else {
                //查看县 景区等
                if (cityBean.getId().substring(0, 5).equals(provinceCode) && cityBean.getId().substring(5, 7).equals(cityCode)) {
                    cityMap.put(cityBean.getCityZh(), cityBean);
                }
            }
        }
        return cityMap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed page no longer receives
        // CityManagerEvent.
        EventBus.getDefault().unregister(this);
    }
}
