/*
 * Air-quality screen that requests current weather (which includes the AQI block), a multi-day
 * forecast and a city ranking, then binds them into six lists and views. setUserVisibleHint drives
 * each refresh: it copies the selected city's name, province and coordinates into fields, then
 * calls loadData and loadRanking. The two weather requests run independently; each success
 * callback first writes WeatherManagerFragment.currentWeather or currentDaily and only then binds,
 * because the bind methods read those static fields rather than their arguments. onCreateView must
 * run initViews before initListeners, since the first loadData call and every callback use the
 * adapters and views that initViews creates.
 */
package com.elvitro.tqyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.RankingActivity;
import com.elvitro.tqyt.adapter.Air24HoursAdapter;
import com.elvitro.tqyt.adapter.Air5DayAdapter;
import com.elvitro.tqyt.adapter.AirAdapter;
import com.elvitro.tqyt.adapter.HealthAdapter;
import com.elvitro.tqyt.bean.AirBean;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.RankingBean;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.view.AirView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.AdManager;
import app.common.ApiConstants;
import app.common.CollectionUtils;
import app.common.RequestConfig;
import app.common.ResultCallback;
import app.common.WeatherApi;
import app.utils.StatusBarUtil;
import app.utils.ToastUtil;
import com.elvitro.tqyt.manager.MobclickManager;
import app.weather.WeatherUtils;

/**
 * Air-quality page for the city at WeatherManagerFragment.currentPageIndex. It reads and writes the
 * static weather data on WeatherManagerFragment. cityName and province are static, so all
 * instances share the last city shown.
 */
public class AirFragment extends Fragment {
    public static String cityName = "";
    public static String province = "";
    /**
     * Filled by the first successful ranking response and kept for the life of this instance, so
     * loadRanking requests it at most once per success; it is also passed to RankingActivity,
     * possibly still null.
     */
    RankingBean rankingBean;
    private View rootView;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView rankingView;
    private FrameLayout airBackground;
    private RecyclerView healthRecycler;
    private AirAdapter airAdapter;
    private HealthAdapter healthAdapter;
    private Air24HoursAdapter hourlyAdapter;
    private Air5DayAdapter dailyAdapter;
    /**
     * The item lists are created once in initViews and cleared and refilled on every bind, so each
     * adapter is always handed the same list object.
     */
    private ArrayList airItems;
    private ArrayList healthItems;
    private ArrayList hourlyItems;
    private ArrayList dailyItems;
    private RecyclerView airRecycler;
    private ImageView airIcon;
    private TextView airTipsView;
    /**
     * AQI value as text, taken from currentWeather.getAir() in bindAirData; bindHourlyData reads
     * it to highlight the matching hour, so it holds whatever the last air bind stored.
     */
    private String airLevel;
    private RecyclerView hourlyRecycler;
    private RecyclerView dailyRecycler;
    private AirView airView;
    private LinearLayout rankLayout;
    private View stateBar;
    AirBean airBean;
    public String showCityName;
    private FrameLayout adContainer;
    /**
     * Both stay null until setUserVisibleHint finds a stored coordinate; an entry without
     * coordinates does not reset them, so values from an earlier city remain.
     */
    public String lng = null;
    public String lat = null;
    private FrameLayout adBannerContainer;


    /**
     * Does nothing while cityName is empty. Otherwise it sends version v91 with ext
     * "hours,life,aqi" and parses the raw JSON string itself; the shared forecast is replaced only
     * when the data list is non-empty, so an empty or unparsable answer keeps the previous
     * forecast on screen.
     */
    private void loadManyDaysWeather() {
        if (TextUtils.isEmpty(cityName)) return;
        Map params = new HashMap<>();
        params.put("version", "v91");
        params.put("ext", "hours,life,aqi");

        // Coordinates are sent with point "gaode" only when isLocationBased holds; otherwise the
        // city name is sent, with the province added when it is non-empty.
        if (isLocationBased()) {
            params.put("lng", lng);
            params.put("lat", lat);
            params.put("point", "gaode");
        } else {
            params.put("city", cityName);
            if (!TextUtils.isEmpty(province))
                params.put("province", province);
        }


        Log.e("ManyDaysWeather", "getManyDaysWeather:" + new Gson().toJson(params));


        WeatherApi.requestWeatherFromCache(getActivity()
                , new RequestConfig.RequestConfigBuilder()
                        .withParams(params)
                        .withUrl(ApiConstants.apiUrl)
                        .build()
                , new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // This request has no response type, so the callback gets a String, unlike
                        // loadRealTimeWeather, which receives a WeatherDataBean.
                        String json = (String) obj;
                        ManyWeatherDataBean daily = new Gson().fromJson(json, ManyWeatherDataBean.class);
                        if (daily != null && !CollectionUtils.isEmpty(daily.getData())) {
                            WeatherManagerFragment.currentDaily = daily;
                            bindDailyData();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtil.showSystemToast(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * Reuses the held ranking if present; otherwise it requests the list in ascending order.
     * Errors are ignored, leaving rankingBean null so the next visible refresh tries again.
     */
    private void loadRanking() {
        if (rankingBean != null) {
            showRanking();
            return;
        }
        Map params = new HashMap<>();
        params.put("order", "asc");
        WeatherApi.requestWeatherFromCache(getActivity()
                , new RequestConfig.RequestConfigBuilder()
                        .withParams(params)
                        .withUrl(ApiConstants.aqiRankUrl)
                        .build()
                , new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {

                        String json = (String) obj;
                        // A null parse result leaves rankingBean null, and showRanking then
                        // changes nothing.
                        rankingBean = new Gson().fromJson(json, RankingBean.class);
                        showRanking();
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }


    /**
     * Same early return and parameter choice as the forecast request, but with version v63, and
     * the response is converted to WeatherDataBean by the request layer.
     */
    private void loadRealTimeWeather() {
        if (TextUtils.isEmpty(cityName)) return;

        Log.e("mAirBeanA", WeatherManagerFragment.currentWeather + "---");

        Map params = new HashMap<>();
        params.put("version", "v63");

        if (isLocationBased()) {
            params.put("lng", lng);
            params.put("lat", lat);
            params.put("point", "gaode");

        } else {
            params.put("city", cityName);
            if (!TextUtils.isEmpty(province))
                params.put("province", province);
        }

        Log.e("Map", "getRealTimeWeather:" + new Gson().toJson(params));

        WeatherApi.requestWeather(getActivity()
                , new RequestConfig.RequestConfigBuilder()
                        .withParams(params)
                        .withResponseType(WeatherDataBean.class)
                        .withUrl(ApiConstants.apiUrl)
                        .build()
                , new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        WeatherDataBean realTimeBean = (WeatherDataBean) obj;
                        if (realTimeBean != null) {
                            // Must precede bindAirData, which reads air level and tips from this
                            // static field instead of from realTimeBean.
                            WeatherManagerFragment.currentWeather = realTimeBean;

                            bindAirData(realTimeBean.getAqi());
                            // Called after bindAirData so that airLevel already holds this
                            // response's AQI when the hourly list is highlighted.
                            bindHourlyData();
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                    }
                });
    }


    /**
     * Ignores a null AQI block. It rebuilds the pollutant grid and the health-advice grid from the
     * bean, then styles the screen by level: the AQI text from currentWeather selects the icon,
     * the title and status-bar colour and the background, and is also set on the dial and the
     * hourly adapter.
     */
    private void bindAirData(AirBean air) {
        if (air == null) return;
        airBean = air;

        Log.e("mAirBeanA", new Gson().toJson(air));


        if (showCityName != null) {
            titleView.setText("" + showCityName);
        }

        airItems.clear();
        // Index i of AirBean.airArray picks the pollutant: 0 PM2.5, 1 PM10, 2 O3, 3 NO2, 4 SO2, 5
        // CO. An index with no case gets a title but no content or state.
        for (int i = 0; i < AirBean.airArray.length; i++) {
            AirBean bean = new AirBean();
            bean.setTitle(AirBean.airArray[i]);
            switch (i) {
                case 0:
                    bean.setContent(air.getPm25());
                    bean.setState(air.getPm25_desc());
                    break;
                case 1:
                    bean.setContent(air.getPm10());
                    bean.setState(air.getPm10_desc());
                    break;
                case 2:
                    bean.setContent(air.getO3());
                    bean.setState(air.getO3_desc());
                    break;
                case 3:
                    bean.setContent(air.getNo2());
                    bean.setState(air.getNo2_desc());
                    break;
                case 4:
                    bean.setContent(air.getSo2());
                    bean.setState(air.getSo2_desc());
                    break;
                case 5:
                    bean.setContent(air.getCo());
                    bean.setState(air.getCo_desc());
                    break;
            }
            airItems.add(bean);
        }
        airAdapter.setNewData(airItems);

        healthItems.clear();
        // healthArray and healthIconArray are read with the same index, so the icon array must be
        // at least as long as the title array; cases 0 to 4 supply the advice text.
        for (int i = 0; i < AirBean.healthArray.length; i++) {
            AirBean bean = new AirBean();
            bean.setTitle(AirBean.healthArray[i]);
            bean.setIcon(AirBean.healthIconArray[i]);

            switch (i) {
                case 0:
                    bean.setContent(air.getKouzhao());
                    break;
                case 1:
                    bean.setContent(air.getWaichu());
                    break;
                case 2:
                    bean.setContent(air.getYundong());
                    break;
                case 3:
                    bean.setContent(air.getKaichuang());
                    break;
                case 4:
                    bean.setContent(air.getJinghuaqi());
                    break;
            }
            healthItems.add(bean);
        }
        healthAdapter.setNewData(healthItems);

        airView.setUpdateTime(air.getUpdate_time());
        airLevel = WeatherManagerFragment.currentWeather.getAir();
        if (!TextUtils.isEmpty(WeatherManagerFragment.currentWeather.getAir_tips())) {
            airTipsView.setText(WeatherManagerFragment.currentWeather.getAir_tips());
        }
        // Integer.valueOf throws NumberFormatException on non-numeric text. For example, "85"
        // gives an AQI of 85 on the dial and in the hourly highlight, and the same string selects
        // the icon, colour and background.
        if (!TextUtils.isEmpty(airLevel)) {
            hourlyAdapter.setSelectedAqi(Integer.valueOf(airLevel));
            airView.setAqi(Integer.valueOf(airLevel));
            airIcon.setImageResource(WeatherUtils.getAirQualityIcon(airLevel));
            titleLayout.setBackgroundColor(WeatherUtils.getAirLevelColor(airLevel));
            stateBar.setBackgroundColor(WeatherUtils.getAirLevelColor(airLevel));
            airBackground.setBackgroundResource(WeatherUtils.getAirBackground(airLevel));
        }

        airRecycler.smoothScrollBy(0, 0);
        healthRecycler.smoothScrollBy(0, 0);
        hourlyRecycler.smoothScrollBy(0, 0);

        // Nudge the lists after layout so they render their content
        airRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                airTipsView.requestLayout();
                airTipsView.postInvalidate();
                airRecycler.smoothScrollBy(0, 1);
                healthRecycler.smoothScrollBy(0, 1);
                hourlyRecycler.smoothScrollBy(1, 0);
            }
        }, 100);
        // Gives focus to the title bar once binding is done.
        titleLayout.setFocusable(true);
        titleLayout.requestFocus();
    }

    /**
     * Copies currentWeather.getHours() into the hourly list, which must be non-null because
     * ArrayList.addAll throws on null, then reapplies the highlighted AQI when airLevel is set.
     */
    private void bindHourlyData() {
        hourlyItems.clear();
        hourlyItems.addAll(WeatherManagerFragment.currentWeather.getHours());
        hourlyAdapter.setNewData(hourlyItems);
        if (!TextUtils.isEmpty(airLevel)) {
            hourlyAdapter.setSelectedAqi(Integer.valueOf(airLevel));
        }
        hourlyRecycler.smoothScrollBy(0, 0);
        hourlyRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hourlyRecycler.smoothScrollBy(1, 0);
            }
        }, 100);
    }

    /**
     * Runs only after loadManyDaysWeather has checked that currentDaily.getData() is non-empty,
     * and then mirrors bindHourlyData for the horizontal day list.
     */
    private void bindDailyData() {
        dailyItems.clear();
        dailyItems.addAll(WeatherManagerFragment.currentDaily.getData());
        dailyAdapter.setNewData(dailyItems);
        dailyRecycler.smoothScrollBy(0, 0);
        dailyRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dailyRecycler.smoothScrollBy(1, 0);
            }
        }, 100);
    }

    /**
     * The first loadData call runs with the static cityName as it stands. On a fresh process it is
     * empty, so both requests return at once, and the real load comes from setUserVisibleHint.
     */
    private void initListeners() {

        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RankingActivity.class);
                intent.putExtra("city", cityName);
                intent.putExtra("provinces", province);
                intent.putExtra("rankingBean", rankingBean);
                startActivity(intent);

            }
        });
        loadData();
        MobclickManager.onEvent(getActivity(), "event_AirDetails", "查看空气");
    }

    /**
     * Looks up every view and gives each RecyclerView its layout manager and adapter; the title
     * bar grows by the status-bar height, so a 150 px bar with a 72 px status bar becomes 222 px.
     */
    private void initViews() {

        titleLayout = rootView.findViewById(R.id.rl_title);
        titleView = rootView.findViewById(R.id.tv_title);
        airBackground = rootView.findViewById(R.id.fl_air_background);
        airIcon = rootView.findViewById(R.id.iv_air);
        airView = rootView.findViewById(R.id.air_view);
        airTipsView = rootView.findViewById(R.id.tv_air);
        airRecycler = rootView.findViewById(R.id.rv_air);
        healthRecycler = rootView.findViewById(R.id.rv_health);
        hourlyRecycler = rootView.findViewById(R.id.rv_24_hourly);
        dailyRecycler = rootView.findViewById(R.id.rv_5_day);
        adContainer = rootView.findViewById(R.id.fl_ad);
        rankLayout = rootView.findViewById(R.id.ll_rank);
        stateBar = rootView.findViewById(R.id.v_state_bar);
        adBannerContainer = rootView.findViewById(R.id.fl_ad_banner);
        rankingView = rootView.findViewById(R.id.tv_ranking);


        int statusHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        layoutParams.height += statusHeight;
        titleLayout.setLayoutParams(layoutParams);

        airItems = new ArrayList();
        // Three columns lay the six pollutant cells out as two rows; the health grid below uses
        // two columns.
        airRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        airAdapter = new AirAdapter();
        airRecycler.setAdapter(airAdapter);
        airAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // With nested scrolling off, the two grids do not scroll on their own, and drags go to the
        // enclosing scroll container.
        airRecycler.setNestedScrollingEnabled(false);
        healthRecycler.setNestedScrollingEnabled(false);

        healthItems = new ArrayList();
        healthRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        healthAdapter = new HealthAdapter();
        healthRecycler.setAdapter(healthAdapter);

        hourlyItems = new ArrayList();
        hourlyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hourlyAdapter = new Air24HoursAdapter(getActivity());
        hourlyRecycler.setAdapter(hourlyAdapter);

        dailyItems = new ArrayList();
        dailyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        dailyAdapter = new Air5DayAdapter(getActivity());
        dailyRecycler.setAdapter(dailyAdapter);
    }

    /**
     * True only on page 0 when both coordinates are known and CityManage.getLocationType() is not
     * 1002; on any other page the request is made by city name.
     */
    private boolean isLocationBased() {
        return lat != null && lng != null && WeatherManagerFragment.currentPageIndex == 0 && 1002 != CityManage.getLocationType();
    }

    /**
     * Adds a feed ad only while the banner container has no children, so repeated visibility
     * changes do not stack ads.
     */
    private void loadAd() {
        if (adBannerContainer != null && adBannerContainer.getChildCount() < 1) {
            AdManager adManager = new AdManager();
            adManager.showFeedAdAt(getActivity(), "3", 40, new FrameLayout[]{adBannerContainer}, "1");
        }
    }


    /**
     * Clears the rank text, then scans the list for an entry whose city and province equal the
     * static fields. The entry's pm value is shown over the list size, with the total in grey: pm
     * 12 in a list of 300 shows "12/300". If several entries match, the last one wins; if none
     * match, the text stays empty.
     */
    private void showRanking() {
        if (rankingBean != null) {
            rankingView.setText("");
            if (!CollectionUtils.isEmpty(rankingBean.getList())) {
                for (int i = 0; i < rankingBean.getList().size(); i++) {
                    RankingBean rankingItemBean = rankingBean.getList().get(i);
                    if (rankingItemBean.getCity().equals(cityName) && rankingItemBean.getProvince().equals(province)) {
                        rankingView.setText(Html.fromHtml(rankingItemBean.getPm() + "<font color='#999999'>/" +
                                rankingBean.getList().size() + "</font>"));
                    }
                }
            }
        }
    }

    /**
     * Both requests start at once; their callbacks may arrive in either order because each binds a
     * different list.
     */
    private void loadData() {
        loadManyDaysWeather();
        loadRealTimeWeather();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view tree has to exist before initViews looks up child views, and initViews must
        // finish before initListeners starts loading.
        rootView = inflater.inflate(R.layout.fragment_air, container, false);
        initViews();
        initListeners();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Acts only when the page becomes visible and after initViews has run, which the non-null
     * dailyRecycler shows. Until air data has arrived, the dial shows a placeholder time and AQI
     * 0. Any exception in the block, such as a page index outside cityList or a coordinate without
     * a colon, is swallowed and skips the remaining steps, including both loads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && null != dailyRecycler) {
            loadAd();
            try {
                if (airBean == null) {
                    airView.setUpdateTime("暂无更新");
                    airView.setAqi(0);
                }

                CityManage cityManager = WeatherManagerFragment.cityList.get(WeatherManagerFragment.currentPageIndex);


                // Stored as "lat:lng"
                if (!TextUtils.isEmpty(cityManager.getLocationLatLng())) {
                    // A stored "12.5:45.25" gives lat "12.5" and lng "45.25".
                    lng = cityManager.getLocationLatLng().split(":")[1];
                    lat = cityManager.getLocationLatLng().split(":")[0];
                }

                // These static fields are set before loadData, because both weather requests and
                // showRanking read them.
                cityName = cityManager.getCityName();
                province = cityManager.getProvinces();
                showCityName = cityManager.getShowCityName();

                loadData();
                loadRanking();

            } catch (Exception e) {
            }

        }
    }
}
