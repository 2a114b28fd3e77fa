/*
 * Shows the weather for one city as a page inside a parent WeatherManagerFragment. It builds its
 * views and adapters when its view is created, then fetches data through a chain of cached API
 * requests, each started from the previous request's success callback: for type 1002 a spot
 * request, then real-time (v63), then forecast (v31), then many-day (v91). Later steps read the
 * fields that earlier steps set (spotData, weatherData, manyDaysData). Location pages first get a
 * position from LocationHelper. Results are copied into the parent's static fields and stored
 * through CityDataManager. The curve or list style is broadcast over EventBus so that every page
 * switches together.
 */
package com.elvitro.tqyt.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.TQApplication;
import com.elvitro.tqyt.activities.ArticleBrowserActivity;
import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.activities.RankingActivity;
import com.elvitro.tqyt.activities.WarningActivity;
import com.elvitro.tqyt.activities.WeatherDetManagerActivity;
import com.elvitro.tqyt.adapter.LifeIndexAdapter;
import com.elvitro.tqyt.adapter.LifeServiceAdapter;
import com.elvitro.tqyt.adapter.ManyDaysCurveWeaAdapter;
import com.elvitro.tqyt.adapter.ManyDaysWeatherAdapter;
import com.elvitro.tqyt.adapter.Weather24HoursAdapter;
import com.elvitro.tqyt.bean.AlarmBean;
import com.elvitro.tqyt.bean.CalendarBean;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.CityManagerUpdateEvent;
import com.elvitro.tqyt.bean.CurveWeaStyleEvent;
import com.elvitro.tqyt.bean.JiangYuBean;
import com.elvitro.tqyt.bean.LifeServiceBean;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.MoonBean;
import com.elvitro.tqyt.bean.Weather24HoursBean;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.bean.WeatherLifeIndex;
import com.elvitro.tqyt.manager.EasyPermissionsManger;
import com.elvitro.tqyt.view.AlignTextView;
import com.elvitro.tqyt.view.FullyLinearLayoutManager;
import com.elvitro.tqyt.view.LifeIndexDialog;
import com.elvitro.tqyt.view.LoadingDialog;
import com.elvitro.tqyt.view.MiUISunView;
import com.elvitro.tqyt.view.NestedScrollRecyclerView;
import com.elvitro.tqyt.view.ScrollBottomScrollView;
import com.elvitro.tqyt.view.TemperatureTextView;
import com.elvitro.tqyt.view.CommonDialog;
import com.elvitro.tqyt.view.weather.WeatherItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;


import ads.AdManager;
import chart.WeatherChartItem;
import app.common.ApiConstants;
import app.common.CollectionUtils;
import app.common.RequestConfig;
import app.common.ResultCallback;
import app.common.WeatherApi;
import data.CityDataManager;
import speech.SpeechListener;
import speech.SpeechUtils;
import app.utils.ConfigPrefs;
import app.utils.LocationHelper;
import app.utils.LogUtil;
import app.utils.LunarCalendar;
import app.utils.ToastUtil;
import app.utils.ViewUtil;
import com.elvitro.tqyt.manager.MobclickManager;
import app.weather.WeatherUtils;

public class WeatherFragment extends Fragment implements View.OnClickListener  {

    /**
     * Saved city record this page shows. It is set by newInstance or updateCity and may be null on
     * a location page; saveCityManage replaces it with a fresh record when no stored row matches.
     */
    public CityManage cityManage;
    /**
     * Sent as the "city" request parameter, and every load step returns early while it is empty.
     * It starts as "" so that updateCity can call equals on it before any city is applied.
     */
    public String cityName = "";
    /**
     * Display name used for the parent title, the detail page and the life index dialog. For pages
     * that are not location pages, saveCityManage also uses it to find an existing stored row.
     */
    public String showCityName = "";
    /**
     * Sent as "province" only when not empty, and compared together with cityName in updateCity to
     * decide whether a reload is needed.
     */
    public String provinces = "";
    /**
     * District from the last location fix or the saved record. It is stored with the city and
     * appended to the city name in the life index dialog.
     */
    public String street = "";
    /**
     * Image key last applied to the background; updateWeatherImage compares against it to skip
     * reloading the same background.
     */
    private String weatherImage = "";
    public String cityCode = "";
    /**
     * Coordinates are kept as strings and split from "lat:lng" text. Both must be non-null before
     * useLatLng will query by position.
     */
    public String longitude =null;
    public String latitude = null;
    /**
     * True for the page that follows the device location. It changes how refreshData,
     * saveCityManage and onResume behave.
     */
    private boolean locationMode;
    LoadingDialog loadingDialog;
    private String[] cityChinaNames;
    private String[] cityChinaCodes;
    /**
     * Index of this page in the parent. Only page 0 may query by coordinates, and only the page
     * equal to the parent's current page posts the title.
     */
    private int fragmentPosition;
    /**
     * Null until initViews runs. Every load path ends the refresh animation, and updateCity uses a
     * null value to tell that no view exists yet.
     */
    public SmartRefreshLayout refreshLayout;

    private NestedScrollRecyclerView lifeServiceRecycler;
    private MiUISunView sunView;
    private NestedScrollRecyclerView hourlyRecycler;
    private ScrollBottomScrollView scrollView;

    private ImageView playIcon;
    private FrameLayout playLayout;
    private AnimationDrawable playAnimation;

    private Weather24HoursAdapter hourlyAdapter;
    /**
     * Raw day list from forecastData; index 0 is treated as today and index 1 as tomorrow.
     */
    private ArrayList dailyList;
    private ManyDaysWeatherAdapter manyDaysAdapter;
    private RecyclerView manyDaysRecycler;
    private NestedScrollRecyclerView curveRecycler;
    private RecyclerView lifeIndexRecycler;
    private WeatherManagerFragment managerFragment;
    public WeatherDataBean weatherData;
    private LifeServiceAdapter lifeServiceAdapter;
    private List lifeServiceList;

    LifeIndexAdapter lifeIndexAdapter;


    ManyDaysCurveWeaAdapter curveAdapter;

    /**
     * Forecast parsed from the v31 response. loadManyDaysWeather reads its first seven days for
     * wind and fallback temperatures, so it must be set before that request runs.
     */
    ManyWeatherDataBean manyDaysData ;
    private TextView updateTimeText,humidityText, windText,
            sunriseText,sunsetText,aqiText,lookWeaButton,listWeaButton,curveWeaButton
                    ,maleDateText,farmersDateText,yiText,jiText,monthRiseText,monthSetText,moonText
            ,todayTempText,tomorrowTempText,todayWeatherText,tomorrowWeatherText,currentDateText
            ,noRainyPromptText,warningText;

    private AlignTextView monthDetailText;
    private TemperatureTextView temperatureText;
    private ImageView warningIcon,backgroundImage,aqiIcon,todayWeatherIcon, tomorrowWeatherIcon;
    private LottieAnimationView lottieView;
    private LinearLayout warningLayout,hotLayout,aqiLayout,todayLayout,tomorrowLayout,calendarLayout,moonLayout;

    /**
     * Set when the location permission is granted through the request callback; the next onResume
     * consumes it and reloads.
     */
    private boolean pendingRefresh;
    private FrameLayout adBannerLayout,adLayout;
    TTAdNative adLoader;

    private ImageView monthPicture;
    private JiangYuBean jiangYuData;
    private LifeIndexDialog indexDialog;

    /**
     * Parsed spot response. When non-null and the shared location type is 1002, its days and hours
     * overwrite the regular forecast.
     */
    private ManyWeatherDataBean spotData;
    /**
     * Merged result of the v91 request. The detail page, the speech text and the life index dialog
     * all read day 0 from it.
     */
    private ManyWeatherDataBean forecastData;

    /**
     * Last title color reported by the scroll view; it starts with alpha 0, fully transparent.
     */
    private int transparentColor = Color.argb(0, 33, 150, 243);

    /**
     * Copies this page's city and weather into the parent's static fields, so that the parent
     * shows whatever this page holds at this moment. A load started just before this call reports
     * later through its own callbacks, which set currentDaily themselves.
     */
    public void syncToManager() {
        WeatherManagerFragment.showCityName = this.showCityName;
        WeatherManagerFragment.cityName = this.cityName;
        WeatherManagerFragment.cityCode = this.cityCode;
        WeatherManagerFragment.latitude = this.latitude;
        WeatherManagerFragment.longitude = this.longitude;
        WeatherManagerFragment.currentWeather = this.weatherData;
        WeatherManagerFragment.jiangYuInfo = this.jiangYuData;
        WeatherManagerFragment.provinces = this.provinces;
    }

    public int getCurveBgColor() {
        return transparentColor;
    }

    /**
     * Refreshes the day/night state first, then redraws the background unless nothing has changed.
     * It returns early only when the key is null, or equals the stored non-empty key, and the
     * day/night state also equals the one recorded at the last redraw. As a result, the same key
     * is drawn again once day turns to night.
     */
    private void updateWeatherImage(String weatherImage) {
        updateSunTimes();
        if (weatherImage == null || (weatherImage.equals(this.weatherImage)
                && !(TextUtils.isEmpty(this.weatherImage)))) {
            if(WeatherUtils.dayNightState == lastVersion){
                return;
            }
        }
        this.weatherImage = weatherImage;
        // Records the state this redraw used, for the comparison above on the next call.
        lastVersion = WeatherUtils.dayNightState;
        // The static image and the Lottie animation are both chosen from the same key through
        // app.utils.WeatherUtils, while the state check uses the imported
        // app.weather.WeatherUtils.
        ViewUtil.setImageResource(getActivity(), app.utils.WeatherUtils.getWeatherBgAnim(this.weatherImage),backgroundImage);
        ViewUtil.playAnimation(lottieView,app.utils.WeatherUtils.getWeatherBgData(this.weatherImage),this.weatherImage);
    }

    /**
     * Empty hook that initData calls before anything else.
     */
    public void onPrepare() {
    }

    /**
     * Runs last in onCreateView, after initViews and bindListeners, so the views, the scroll view
     * and managerFragment already exist.
     */
    public void initData() {
        onPrepare();
        adLoader = TTAdSdk.getAdManager().createAdNative(getActivity());
        cityChinaCodes = getResources().getStringArray(R.array.city_china_weather_code);
        cityChinaNames = getResources().getStringArray(R.array.city_china);
        // Reaching the bottom redraws the sun view. Title color changes are stored for
        // getCurveBgColor and pushed to the parent's title bar.
        scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollListener() {
            @Override
            public void onScrolledToBottom() {
                sunView.refresh();
            }

            @Override
            public void onTitleColorChanged(int color, int alpha) {
                transparentColor = color;
                managerFragment.setTitleBackground(color);
            }
        });

        // The location page loads its banner as soon as it is created; other pages load it only
        // when they become visible in setUserVisibleHint.
        if(locationMode){
            loadAdBanner();
        }
    }

    /**
     * Wires the click handlers, then calls refreshData. The first load therefore starts here,
     * before initData runs, and its results arrive later through callbacks.
     */
    public void bindListeners() {
        lookWeaButton.setOnClickListener(v -> openWeatherDetail(v));
        warningLayout.setOnClickListener(this);
        todayLayout.setOnClickListener(this);
        tomorrowLayout.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        aqiLayout.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        // Life service clicks are resolved against lifeServiceList by position.
        lifeServiceAdapter.setOnItemClickListener((adapter, view, position) -> onLifeServiceClick(adapter, view, position));
        // Pull-to-refresh reruns the same load path as the first load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshData();
        lifeIndexAdapter.setOnItemClickListener((adapter, view, position) -> onLifeIndexClick(adapter, view, position));
        manyDaysAdapter.setOnItemClickListener((adapter, view, position) -> onManyDaysClick(adapter, view, position));
        curveAdapter.setOnWeatherItemClickListener((view, position, bean) -> onCurveItemClick(view, position, bean));
        curveWeaButton.setOnClickListener(v -> showCurveStyle(v));
        listWeaButton.setOnClickListener(v -> showListStyle(v));
    }

    /**
     * Must run first, because every later step uses the views and adapters it creates. curveList
     * is created here because loadManyDaysWeather clears it. The parent cast requires this page to
     * be hosted by a WeatherManagerFragment.
     */
    public void initViews(View view) {
        curveList = new ArrayList<>();
        managerFragment = (WeatherManagerFragment) getParentFragment();
        lifeServiceRecycler = view.findViewById(R.id.rv_life_service);
        sunView = view.findViewById(R.id.sun_view);
        hourlyRecycler = view.findViewById(R.id.rv_24_hour_weather);
        scrollView = view.findViewById(R.id.scroll_view);
        manyDaysRecycler = view.findViewById(R.id.rv_many_days);
        lifeIndexRecycler = view.findViewById(R.id.rv_life_index);
        lottieView   = view.findViewById(R.id.lottie_view);
        curveRecycler = view.findViewById(R.id.rv_curve_many_days);
        lookWeaButton = view.findViewById(R.id.tv_look_wea);
        curveWeaButton = view.findViewById(R.id.tv_curve_wea);
        listWeaButton = view.findViewById(R.id.tv_list_wea);
        maleDateText=view.findViewById(R.id.tv_male_date);
        farmersDateText=  view.findViewById(R.id.tv_farmers_date);
        yiText=  view.findViewById(R.id.tv_yi);
        jiText =view.findViewById(R.id.tv_ji);
        calendarLayout =view.findViewById(R.id.ll_calendar);
        monthDetailText =view.findViewById(R.id.tv_month_det);
        monthRiseText = view.findViewById(R.id.tv_month_out);
        monthSetText = view.findViewById(R.id.tv_month_set);
        moonText = view.findViewById(R.id.tv_moon);
        monthPicture = view.findViewById(R.id.iv_month_picture);
        moonLayout = view.findViewById(R.id.ll_moon);
        lifeServiceAdapter = new LifeServiceAdapter();
        lifeServiceRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        lifeServiceRecycler.setAdapter(lifeServiceAdapter);
        // The list is kept in a field because onLifeServiceClick indexes it by the clicked
        // position.
        lifeServiceList = (new LifeServiceBean()).getList();
        lifeServiceAdapter.setNewData(lifeServiceList);
        hourlyAdapter = new Weather24HoursAdapter(getActivity());
        hourlyRecycler.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hourlyRecycler.setAdapter(hourlyAdapter);
        manyDaysAdapter = new ManyDaysWeatherAdapter();
        manyDaysRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        manyDaysRecycler.setAdapter(manyDaysAdapter);
        curveAdapter = new ManyDaysCurveWeaAdapter();
        curveRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        curveRecycler.setAdapter(curveAdapter);
        lifeIndexAdapter = new LifeIndexAdapter();
        lifeIndexRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        lifeIndexRecycler.setAdapter(lifeIndexAdapter);

        currentDateText = view.findViewById(R.id.tv_current_date);

        playIcon = view.findViewById(R.id.iv_play);
        playLayout = view.findViewById(R.id.fl_play);


        // Date header: the solar date text keeps only what follows the first 年, dropping the year,
        // and is followed by the weekday and the lunar date.
        Calendar today = Calendar.getInstance();
        LunarCalendar lunarNow = new LunarCalendar(today);
        String dateString =  LunarCalendar.getSolarDate().split("年")[1];
        String lunar =lunarNow.toString();
        currentDateText.setText(dateString + " " + LunarCalendar.getWeekDay() + " 农历" + lunar);
        maleDateText.setText(dateString);
        farmersDateText.setText( lunar);


        adBannerLayout = view.findViewById(R.id.fl_ad_banner);
        adLayout =  view.findViewById(R.id.fl_ad);

        updateTimeText = view.findViewById(R.id.update_time);
        temperatureText = view.findViewById(R.id.temperature1);
        aqiText = view.findViewById(R.id.aqi_deteil);
        aqiIcon = view.findViewById(R.id.aqi_icon);
        hotLayout = view.findViewById(R.id.aqi_layout);
        aqiLayout = view.findViewById(R.id.aqi_layout);
        hotLayout = view.findViewById(R.id.hot_layout);
        warningLayout = view.findViewById(R.id.warning_layout);
        todayLayout = view.findViewById(R.id.ll_today);
        tomorrowLayout = view.findViewById(R.id.ll_tomorrow);
        warningText = view.findViewById(R.id.warning_deteil);
        noRainyPromptText = view.findViewById(R.id.tv_no_rainy_prompt);
        warningIcon = view.findViewById(R.id.warning_icon);
        humidityText = view.findViewById(R.id.humidity);
        windText = view.findViewById(R.id.wind);
        sunriseText = view.findViewById(R.id.sunrise);
        sunsetText = view.findViewById(R.id.sunset);
        todayWeatherIcon = view.findViewById(R.id.weather_type_iv_today);
        tomorrowWeatherIcon = view.findViewById(R.id.weather_type_iv_tomorrow);
        todayTempText = view.findViewById(R.id.temp_low_today);
        tomorrowTempText = view.findViewById(R.id.temp_low_tomorrow);
        todayWeatherText = view.findViewById(R.id.weather_type_tv_today);
        tomorrowWeatherText = view.findViewById(R.id.weather_type_tv_tomorrow);

        backgroundImage = view.findViewById(R.id.iv_bg);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        currentDateText.setFocusable(true);
        currentDateText.requestFocus();
        // Applies the saved style, defaulting to curve (true); setCurveStyle writes the same value
        // back to preferences.
        setCurveStyle(ConfigPrefs.getBooleanConfig(getActivity(), "CURVE_WEA_STYLE", true));
        MobclickManager.onEvent(getActivity(), "event_weatherDetails", "查看天气");
    }

    /**
     * The city, position and mode are kept only in fields, not in the arguments Bundle, so only
     * instances made here carry them. A null cityManage leaves the field null, and loadWeatherData
     * creates a record later.
     */
    public static WeatherFragment newInstance(CityManage cityManage, boolean location, int position) {
        WeatherFragment fragment = new WeatherFragment();
        if (cityManage != null) {
            fragment.cityManage = cityManage;
        }
        fragment.fragmentPosition = position;
        fragment.locationMode = location;
        return fragment;
    }

    /**
     * Receives the event posted by showCurveStyle or showListStyle. Every registered page gets it,
     * so all pages switch style together, and it runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCurveWeaStyleEvent(CurveWeaStyleEvent event) {
        setCurveStyle(event.isCurve);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.warning_layout) {
            // The alarm list goes to WarningActivity as "BEAN_DATA". A missing or empty list shows
            // a toast instead.
            if (weatherData != null && weatherData.getAlarm() != null && weatherData.getAlarm().size() > 0) {
                Intent intent = new Intent(getActivity(), WarningActivity.class);
                intent.putExtra("BEAN_DATA", weatherData.getAlarm());
                startActivity(intent);
            } else {
                ToastUtil.showSystemToast(getActivity(), "当前城市没有天气预警");
            }
        } else if (v.getId() == R.id.hot_layout) {
            // The ranking page receives the current city name and province.
            Intent intent = new Intent(getActivity(), RankingActivity.class);
            intent.putExtra("city", cityName);
            intent.putExtra("provinces", provinces);
            startActivity(intent);
        }else if (v.getId() == R.id.aqi_layout) {
            ((MainActivity) getActivity()).selectTab(2);
        } else if (v.getId() == R.id.ll_today) {
            // The today and tomorrow cards open the detail page at day 0 and day 1.
            openDetailPage(0);
        } else if (v.getId() == R.id.ll_tomorrow) {
            openDetailPage(1);
        } else if (v.getId() == R.id.ll_calendar) {

        } else if (v.getId() == R.id.fl_play) {
            // Toggles speech. When speech is playing, it stops; otherwise it starts the icon
            // animation and speaks a forecast built from day 0. Any exception in building or
            // speaking is caught below.
            try {
                if(SpeechUtils.isPlaying()){
                    SpeechUtils.getInstance(getActivity()).stop();
                }else {
                    // The background is set and then read back as an AnimationDrawable, so this
                    // drawable must be an animation; otherwise the cast throws and the catch below
                    // handles it.
                    playIcon.setBackgroundResource(R.drawable.weather_play);
                    playAnimation = (AnimationDrawable) playIcon.getBackground();

                    SpeechUtils speechUtils = SpeechUtils.getInstance(getActivity());
                    playAnimation.start();
                    // The playing flag is set before speaking, so that a second tap takes the stop
                    // branch.
                    SpeechUtils.setPlaying(true);
                    // Finish, error and cancel all call stopPlayback, which clears the flag and
                    // restores the icon.
                    speechUtils.setListener(new SpeechListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {
                            stopPlayback();
                        }

                        @Override
                        public void onError() {
                            stopPlayback();
                        }

                        @Override
                        public void onCancel() {
                            stopPlayback();
                        }
                    });

                    // Reads today's forecast. Before the many-day load has set forecastData this
                    // throws, and the catch below shows the error dialog.
                    ManyWeatherDataBean data = forecastData.getData().get(0);
                    // When the wind text splits into at least two parts, each of the first two
                    // parts is kept if it already contains 风 and otherwise gets 风 appended. When
                    // there are fewer parts, the raw wind list is used as it is.
                    String[] win = WeatherUtils.splitByWind(data.getWin().toString());
                    ArrayList winds;
                    if (win != null && win.length > 1) {
                         winds = new ArrayList();
                        if (win[0].contains("风")) {
                            winds.add(win[0]);
                        } else {
                            winds.add(win[0] + "风");
                        }
                        if (win[1].contains("风")) {
                            winds.add(win[1]);
                        } else {
                            winds.add(win[1] + "风");
                        }
                    } else {
                        winds = (ArrayList) data.getWin();
                    }
                    LogUtil.logInfo("Air", data.getAir());
                    // Spot pages speak the spot name from the saved record instead of the city
                    // name.
                    String spokenName = spotData != null ? cityManage.getSpot() : cityName;
                    String playText = "天气预通为您播报最新天气预报, " + spokenName + " ," + "今天白天, " + data.getWea_day() + ",最高温度, " + data.getTem1() + "摄氏度 ," +
                            winds.get(0) + ",今天夜间, " + data.getWea_night() + ",最低温度, " + data.getTem2() + "摄氏度, " + winds.get(0) + " ,空气质量, " + data.getAir_level();
                    speechUtils.speak(getActivity(), playText);
                }
            } catch (Exception e) {
                // Ends the playing state and resets the icon when speech could not start.
                stopPlayback();
                playIcon.setImageResource(R.drawable.icon_yinliang4);
                new CommonDialog(getActivity()).setDialogTitleText("提示")
                        .setDialogContentText("语音播放异常，请稍后再试")
                        .setDialogConfirmText("确定")
                        .showDialog();
            }
        }

    }


    /**
     * Clears the shared playing flag, stops the frame animation and restores the static speaker
     * background. It is used by the speech callbacks and by the failure path in onClick.
     */
    private void stopPlayback() {
        SpeechUtils.setPlaying(false);
        playAnimation.stop();
        playIcon.setBackgroundResource(R.drawable.icon_yinliang4);
    }



    /**
     * Stores this page's city and current weather. A location page matches any stored row with the
     * location flag; other pages match by display name. A missing row or a null field gives a
     * fresh record, and this replacement happens before the early return for missing weather or an
     * empty city name.
     */
    private void saveCityManage() {
        boolean exists = locationMode ? CityDataManager.getInstance().countByLocation("isLocation") > 0
                : CityDataManager.getInstance().countByShowCityName(showCityName) > 0;
        if(!exists || cityManage == null){
            cityManage = new CityManage();
        }
        if(weatherData == null||TextUtils.isEmpty(cityName)){
            return;
        }
        cityManage.setTempHigh(weatherData.getTem1());
        cityManage.setTempLow(weatherData.getTem2());
        cityManage.setWeatherType(weatherData.getWea());
        cityManage.setWeatherImage(weatherData.getWea_img());
        cityManage.setSunrise(weatherData.getSunrise());
        cityManage.setSunset(weatherData.getSunset());
        cityManage.setCityCode(cityCode);
        cityManage.setCityName(cityName);
        cityManage.setShowCityName(showCityName);
        cityManage.setLocation(locationMode ? "isLocation" : "noLocation");
        cityManage.setStreet(this.street);
        cityManage.setProvinces(this.provinces);
        if(locationMode){
            // Stored as "lat:lng", the format that applyCityManage splits. Example: latitude 39.92
            // and longitude 116.46 give "39.92:116.46".
            cityManage.setLocationLatLng(latitude + ":"+longitude);
        }

        // An existing row is updated and a new one inserted. The parent's static cityList is then
        // reloaded from storage, so its order and contents match what was saved.
        if (exists) {
            CityDataManager.getInstance().updateCity(cityManage);
        } else {
            CityDataManager.getInstance().insertCity(cityManage);
        }
        WeatherManagerFragment.cityList = CityDataManager.getInstance().getCityList();
    }


    /**
     * Only closes the dialog when one was created and is still showing.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Requests the almanac for today's date. Only non-null fields are written, so on an error or a
     * parse failure the two lines keep their previous text.
     */
    private void loadCalendar() {
        Map<String, Object> map = new HashMap<>();
        map.put("date", LunarCalendar.formatCurrentTime(LunarCalendar.DATE_FORMAT));
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(map).withUrl(ApiConstants.almanacUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String result = (String) response;
                try {
                    CalendarBean calendarBean = new Gson().fromJson(result, CalendarBean.class);
                    if (calendarBean == null) {
                        return;
                    }
                    if (calendarBean.getYi() != null) {
                        yiText.setText(""+calendarBean.getYi());
                    }
                    if (calendarBean.getJi() != null) {
                        jiText.setText(""+calendarBean.getJi());
                    }
                } catch (Exception e) {
                   // 数据异常时不显示
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }



    /**
     * Holds one element, the whole merged forecast: the curve adapter receives a single bean that
     * carries every day.
     */
    private ArrayList curveList;

    /**
     * Requests the v91 forecast by coordinates or by city and province, and merges it with the v31
     * data in manyDaysData. The merged result replaces forecastData and feeds the list, curve,
     * life index, moon and two-day views, then ends the refresh animation.
     */
    private void loadManyDaysWeather() {
        if (TextUtils.isEmpty(cityName)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v91");
        map.put("ext", "hours,life,aqi");
        if(useLatLng()) {
            map.put("lng", longitude);
            map.put("lat", latitude);
            map.put("point", "gaode");
        }else {
            map.put("city", cityName);
            if (!TextUtils.isEmpty(provinces)) {
                map.put("province", provinces);
            }
        }
        Log.e("Map", "getManyDaysWeather:" + new Gson().toJson(map));
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(map).withUrl(ApiConstants.apiUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ManyWeatherDataBean manyWeatherDataBean = new Gson().fromJson((String) response, ManyWeatherDataBean.class);
                if (manyWeatherDataBean != null) {
                    // The loop runs over the v31 days and uses the same index for the v91 days,
                    // changing only the first seven. A v31 wind is copied over whenever its text
                    // is not empty.
                    for (int i = 0; i < manyDaysData.getData().size(); i++) {
                        ManyWeatherDataBean oldBean = manyDaysData.getData().get(i);
                        if (i < 7&&!TextUtils.isEmpty(oldBean.getWin().toString())) {
                            manyWeatherDataBean.getData().get(i).setWin(oldBean.getWin());
                        }
                        if (i < 7){
                            // 温度不是数字时沿用 v31 的温度
                            try {
                                // Integer.valueOf throws on text that is not a whole number.
                                // Example: a v91 tem1 of "" makes both tem1 and tem2 come from the
                                // v31 day at that index.
                                Integer.valueOf(  manyWeatherDataBean.getData().get(i).getTem1());
                                Integer.valueOf( (manyWeatherDataBean.getData().get(i).getTem2()));
                            } catch (Exception e) {
                                manyWeatherDataBean.getData().get(i).setTem1(oldBean.getTem1());
                                manyWeatherDataBean.getData().get(i).setTem2(oldBean.getTem2());
                            }
                        }
                    }

                    playLayout.setVisibility(View.VISIBLE);
                    // Spot overlay: runs only on spot pages whose spot days do not outnumber the
                    // forecast days. Day i takes the spot day's text, images, wind speed, sunrise
                    // and sunset, with tem_day and tem_night mapped to tem1 and tem2.
                    if(isSpotLocation()&&!CollectionUtils.isEmpty(manyWeatherDataBean.getData())
                            &&!CollectionUtils.isEmpty(spotData.getData())&&spotData.getData().size()<=manyWeatherDataBean.getData().size()) {
                        for (int i = 0; i < spotData.getData().size(); i++) {
                            ManyWeatherDataBean bean = spotData.getData().get(i);
                            ManyWeatherDataBean forecastDay = manyWeatherDataBean.getData().get(i);
                            LogUtil.logInfo("datum", new Gson().toJson(bean));
                            forecastDay.setWea(bean.getWea());
                            forecastDay.setWea_img(bean.getWea_img());
                            forecastDay.setTem1(bean.getTem_day());
                            forecastDay.setTem2(bean.getTem_night());
                            forecastDay.setWea_night(bean.getWea_night());
                            forecastDay.setWea_day(bean.getWea_day());
                            forecastDay.setWea_day_img(bean.getWea_day_img());
                            forecastDay.setWea_night_img(bean.getWea_night_img());
                            forecastDay.setWin_speed(bean.getWin_speed());

                            forecastDay.setSunrise(bean.getSunrise());
                            forecastDay.setSunset(bean.getSunset());
                            if (!CollectionUtils.isEmpty(bean.getHours())) {
                                // Hours are copied up to the shorter of the two lists. Example: 20
                                // spot hours against 24 forecast hours replaces the first 20 and
                                // leaves the last 4.
                                int size = bean.getHours().size() < forecastDay.getHours().size() ? bean.getHours().size() : forecastDay.getHours().size();
                                for (int hours = 0; hours < size; hours++) {
                                    Weather24HoursBean hoursBean = bean.getHours().get(hours);

                                    Weather24HoursBean forecastHour = forecastDay.getHours().get(hours);
                                    forecastHour.setHours(hoursBean.getHours());
                                    forecastHour.setWea(hoursBean.getWea());
                                    forecastHour.setWea_img(hoursBean.getWea_img());
                                    forecastHour.setTem(hoursBean.getTem());
                                    forecastHour.setWin(hoursBean.getWin());
                                    forecastHour.setWin_speed(hoursBean.getWin_speed());
                                }
                            }
                        }
                    }
                    if (!CollectionUtils.isEmpty(manyWeatherDataBean.getData())) {
                        // The merged data is published to the parent's static currentDaily as well
                        // as to this page's fields.
                        WeatherManagerFragment.currentDaily = manyWeatherDataBean;
                        forecastData = manyWeatherDataBean;
                        dailyList = forecastData.getData();
                        manyDaysAdapter.setNewData(dailyList);
                        lifeIndexAdapter.setNewData(((ManyWeatherDataBean) dailyList.get(0)).getIndex());

                        // Night hours are marked from today's and tomorrow's data and the
                        // real-time hourly list. This step needs at least two days, and
                        // weatherData is set because this request only starts after the real-time
                        // request succeeds.
                        hourlyAdapter.markNightHours(
                                (ManyWeatherDataBean) dailyList.get(0),
                                (ManyWeatherDataBean) dailyList.get(1),
                                weatherData.getHours(),  // 当前24小时数据
                                true,
                                hourlyRecycler
                        );

                        monthRiseText.setText(((ManyWeatherDataBean) dailyList.get(0)).getMoonrise());
                        monthSetText.setText(((ManyWeatherDataBean) dailyList.get(0)).getMoonset());
                        moonText.setText(""+((ManyWeatherDataBean) dailyList.get(0)).getMoonPhrase());
                        // The moon section is hidden when today has no moonrise text.
                        if(TextUtils.isEmpty(((ManyWeatherDataBean) dailyList.get(0)).getMoonrise())){
                            moonLayout.setVisibility(View.GONE);
                        }else{
                            moonLayout.setVisibility(View.VISIBLE);
                        }
                        // Looks up a description and icon by the moon phrase text; an unknown
                        // phrase leaves the previous ones in place.
                        MoonBean moonBean = (MoonBean) MoonBean.getMoonBeanMap().get(((ManyWeatherDataBean) dailyList.get(0)).getMoonPhrase());
                        if(moonBean!=null){
                            monthDetailText.setText(moonBean.getContent());
                            monthPicture.setImageResource(moonBean.getIcon());
                        }
                        curveList.clear();
                        curveList.add(forecastData);
                        curveAdapter.setNewData(curveList);

                        // Scrolls each list by zero now and by one pixel 100 ms later;
                        // setCurveStyle and updateWeatherViews use the same nudge.
                        lifeIndexRecycler.smoothScrollBy(0, 0);
                        manyDaysRecycler.smoothScrollBy(0, 0);
                        curveRecycler.smoothScrollBy(0, 0);
                        manyDaysRecycler.postDelayed(new Runnable() {
                            public void run() {
                                lifeIndexRecycler.smoothScrollBy(0, 1);
                                manyDaysRecycler.smoothScrollBy(0, 1);
                                curveRecycler.smoothScrollBy(1, 0);
                            }
                        }, 100L);
                        updateTwoDayViews((ManyWeatherDataBean) dailyList.get(0), (ManyWeatherDataBean) dailyList.get(1));
                    }
                }
                // Reached on every successful response, even when parsing gave null, so the
                // refresh animation always ends.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showSystemToast(getActivity(), errorMessage);
                refreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * Requests the v31 forecast with the same parameters as the v91 request. It only stores
     * manyDaysData and starts the v91 request, because loadManyDaysWeather reads these days during
     * its merge. On error it shows a toast only; loadRealTimeWeather has already ended the
     * refresh.
     */
    private void loadForecastWeather() {
        if (TextUtils.isEmpty(cityName)) return;
        Map<String, Object> map = new HashMap<>();

        map.put("version", "v31");
        map.put("ext", "hours,life,aqi");
        if(useLatLng()) {
            map.put("lng", longitude);
            map.put("lat", latitude);
            map.put("point", "gaode");
        }else {
            map.put("city", cityName);
            if (!TextUtils.isEmpty(provinces)) {
                map.put("province", provinces);
            }
        }
        Log.e("Map", "getManyDaysWeather:" + new Gson().toJson(map));
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(map).withUrl(ApiConstants.apiUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                manyDaysData = new Gson().fromJson((String) response, ManyWeatherDataBean.class);
                if (manyDaysData != null) {
                    loadManyDaysWeather();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showSystemToast(getActivity(), errorMessage);
            }
        });
    }

    /**
     * Start of the chain for all pages; spot pages reach it after the spot request. An empty city
     * ends the refresh as failed. The calendar request runs alongside the real-time request
     * without waiting for it.
     */
    private void loadRealTimeWeather() {
        if (TextUtils.isEmpty(cityName)) {
            refreshLayout.finishRefresh(false);
            return;
        };
        loadCalendar();
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v63");
        if(useLatLng()) {
            map.put("lng", longitude);
            map.put("lat", latitude);
            map.put("point", "gaode");
        }else {
            map.put("city", cityName);
            if (!TextUtils.isEmpty(provinces)) {
                map.put("province", provinces);
            }
        }

        Log.e("MapRealTimeWeather", "RealTimeWeather:" + new Gson().toJson(map));
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(map).withUrl(ApiConstants.apiUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // On a non-null result the current views are drawn before the forecast request
                // starts, then the refresh and the loading dialog end. A null parse ends neither.
                weatherData = new Gson().fromJson((String) response, WeatherDataBean.class);
                Log.e("Map", "getRealTimeWeather:" + (String) response);
                if (weatherData != null) {
                    Log.e("mAirBeanM", ""+ weatherData.getCity());
                    updateWeatherViews();
                    loadForecastWeather();
                    refreshLayout.finishRefresh(true);
                    dismissLoading();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showSystemToast(getActivity(), errorMessage);
                refreshLayout.finishRefresh(false);
                dismissLoading();
            }
        });
    }

    /**
     * Requests spot data by the saved record's code, so cityManage must be set. On success it
     * always continues to the real-time request, even when spotData parsed to null; isSpotLocation
     * is then false and no overlay happens. An error stops the chain.
     */
    private void loadSpotWeather() {
        Map<String, Object> map = new HashMap<>();
        map.put("cityid", cityManage.getCode());
        Log.e("getSpotWeather",""+cityManage.getCode());
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(map).withUrl(ApiConstants.spotUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.e("getSpotWeather", "getRealTimeWeather:" + (String) response);
                spotData = new Gson().fromJson((String) response, ManyWeatherDataBean.class);
                Log.e("getSpotWeather", "getRealTimeWeather:" + (String) response);
               loadRealTimeWeather();

            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showSystemToast(getActivity(), errorMessage);
                refreshLayout.finishRefresh(false);
                dismissLoading();
            }
        });
    }

    /**
     * Copies the saved record into this page's fields and the parent's statics. The background is
     * drawn from the saved image at once, before any network data arrives.
     */
    private void applyCityManage() {
        WeatherManagerFragment.cityType = cityManage.getType();
        WeatherManagerFragment.spot = cityManage.getSpot();
        LogUtil.logInfo("isLocation", "" + new Gson().toJson(cityManage));
        updateWeatherImage(cityManage.getWeatherImage());
        cityName = cityManage.getCityName();
        showCityName = cityManage.getShowCityName();
        cityCode = cityManage.getCityCode();
        provinces = cityManage.getProvinces();
        WeatherManagerFragment.locationDistrict = cityManage.getStreet();
        street = cityManage.getStreet();
        try {
            // Parses "lat:lng": index 1 is the longitude and index 0 the latitude. Text without a
            // colon throws, and the catch keeps the previous coordinates.
            if (!TextUtils.isEmpty(cityManage.getLocationLatLng())) {
                longitude = cityManage.getLocationLatLng().split(":")[1];
                latitude = cityManage.getLocationLatLng().split(":")[0];
            }
        } catch (Exception e) {
            // 忽略经纬度解析错误
        }

        // The location page records its display name as the parent's last address.
        if (locationMode) {
            WeatherManagerFragment.lastAddress = showCityName;
        }
    }

    /**
     * Draws the real-time data. It only runs once the views exist, which it checks through
     * aqiIcon. On spot pages, spot day 0 first replaces the sunrise, sunset and hourly data, and
     * the first spot hour also becomes the current image, text and temperature.
     */
    private void updateWeatherViews() {
        if (weatherData != null && aqiIcon != null) {
            if (isSpotLocation() && !CollectionUtils.isEmpty(weatherData.getHours())
                    && !CollectionUtils.isEmpty(spotData.getData())) {
                ManyWeatherDataBean bean = spotData.getData().get(0);
                weatherData.setSunrise(bean.getSunrise());
                weatherData.setSunset(bean.getSunset());
                LogUtil.logInfo("playText",bean.getWea_day()+"---"+bean.getWea_night());
                LogUtil.logInfo("datumHours",  "我进来了" + (bean.getHours() == null ? 0 : bean.getHours().size()) + "-----" + weatherData.getHours().size());
                if (!CollectionUtils.isEmpty(bean.getHours())) {
                    LogUtil.logInfo("datumHours",  "我进来了" );
                    // Copies up to the shorter of the two hour lists, like the forecast overlay.
                    int size = bean.getHours().size() < weatherData.getHours().size() ? bean.getHours().size() : weatherData.getHours().size();
                    for (int hours = 0; hours < size; hours++) {
                        Weather24HoursBean hoursBean = bean.getHours().get(hours);
                        Weather24HoursBean weather24HoursBean = weatherData.getHours().get(hours);
                        if(hours ==0){
                            weatherData.setWea_img(hoursBean.getWea_img());
                            weatherData.setWea(hoursBean.getWea());
                            weatherData.setTem(hoursBean.getTem());

                            LogUtil.logInfo("datumHours",  "我进来了"+ hoursBean.getWea());
                        }
                        weather24HoursBean.setHours(hoursBean.getHours());
                        weather24HoursBean.setWea(hoursBean.getWea());
                        weather24HoursBean.setWea_img(hoursBean.getWea_img());
                        weather24HoursBean.setTem(hoursBean.getTem());
                        weather24HoursBean.setWin(hoursBean.getWin());
                        weather24HoursBean.setWin_speed(hoursBean.getWin_speed());
                    }
                }
            }

            aqiIcon.setImageResource(WeatherUtils.getQualityIconRes(weatherData.getAir() + ""));
            if (!TextUtils.isEmpty(weatherData.getAir())) {
                // The level text parses the air value as a Float, and runs only when that text is
                // not empty.
                aqiText.setText(WeatherUtils.getAirLevel(Float.valueOf(weatherData.getAir())) + " " + weatherData.getAir());
            }
            hotLayout.setVisibility(View.VISIBLE);
            String weatherType = weatherData.getWea();
            SpannableString spannableString = new SpannableString(weatherData.getTem() + WeatherDataBean.getTemSymbol() + weatherType);
            // Only the weather text after the temperature and symbol is drawn at 60 px. Example: a
            // two-character temperature and a one-character symbol give tagEnd 3, so the span runs
            // from index 3 to the end.
            int tagEnd = (weatherData.getTem() + WeatherDataBean.getTemSymbol()).length();
            int textEnd = (weatherData.getTem() + WeatherDataBean.getTemSymbol() + weatherType).length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(60);
            spannableString.setSpan(sizeSpan, tagEnd, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temperatureText.setText(spannableString);
            updateTimeText.setText("发布时间：" + weatherData.getUpdate_time());
            updateManagerTitle(showCityName);
            updateWind(weatherData);
            humidityText.setText("湿度 " + weatherData.getHumidity());
            // These two views show visibility and air pressure here.
            sunriseText.setText("可见度 " + weatherData.getVisibility());
            sunsetText.setText("气压 " + weatherData.getPressure() + "hPa");

            // With no alarms, the row is hidden with a placeholder text and the 蓝色 background.
            // Otherwise it shows the first alarm's type and level.
            if (weatherData.getAlarm() == null || weatherData.getAlarm().size() <= 0){
                warningLayout.setVisibility(View.INVISIBLE);
                WeatherUtils.setWarningBackground(warningIcon, "蓝色");
                warningText.setText("暂无预警信息");
            } else {
                WeatherUtils.setWarningBackground(warningIcon, weatherData.getAlarm().get(0).getAlarm_level());
                warningText.setText(weatherData.getAlarm().get(0).getAlarm_type() + weatherData.getAlarm().get(0).getAlarm_level() + "预警");
                warningLayout.setVisibility(View.VISIBLE);
            }
            String now = LunarCalendar.formatCurrentTime(LunarCalendar.TIME_FORMAT);
            sunView.setTimes(weatherData.getSunrise(), weatherData.getSunset(), now);
            Log.e("weather24HoursAdapter",weatherImage+"---"+weatherData.getWea_img());
            // Runs after the sunrise and sunset may have been replaced, so the day/night check in
            // updateWeatherImage uses the times just set.
            updateWeatherImage(weatherData.getWea_img());

            hourlyRecycler.smoothScrollBy(0, 0);
            hourlyRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hourlyRecycler.smoothScrollBy(1, 0);
                }
            }, 100);
        }

        // Posts the event and saves the city on every call, even when the drawing above was
        // skipped; saveCityManage itself returns early without weather data.
        EventBus.getDefault().post(new CityManagerUpdateEvent());
        saveCityManage();
    }

    /**
     * Coordinates are used only on page 0 when both are set and the location type is not 1002. The
     * type is a static shared by all pages and last set by whichever page ran loadWeatherData.
     */
    private boolean useLatLng(){
        return latitude != null && longitude != null && fragmentPosition == 0&&1002!=CityManage.getLocationType();
    }

    /**
     * Reads the same shared static type, so the answer depends on the page that loaded last as
     * well as on this page's spotData.
     */
    private boolean isSpotLocation() {
        return  spotData != null&&1002==CityManage.getLocationType();
    }

    private  void openWeatherDetail(View v) {
        openDetailPage(0);
    }

    //生活服务
  private   void onLifeServiceClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isSuggestion = position == 2;
        ArticleBrowserActivity.start(getContext(), ((LifeServiceBean) lifeServiceList.get(position)).getUrl(), null, isSuggestion);

    }

  private   void onLifeIndexClick(BaseQuickAdapter adapter, View view, int position) {

        WeatherLifeIndex index = lifeIndexAdapter.getData().get(position);
        showLifeIndexDialog(index);

    }

    /**
     * Both icons use the current time's day/night flag, including tomorrow's icon.
     */
    private void updateTwoDayViews(ManyWeatherDataBean today, ManyWeatherDataBean tomorrow) {
        todayWeatherText.setText(today.getWea());
        tomorrowWeatherText.setText( tomorrow.getWea());
        todayWeatherIcon.setImageResource(app.utils.WeatherUtils.getWeatherIcon(today.getWea_img(), WeatherUtils.isNightTime()));
        tomorrowWeatherIcon.setImageResource(app.utils.WeatherUtils.getWeatherIcon(tomorrow.getWea_img(), WeatherUtils.isNightTime()));
        todayTempText.setText("气温：" + today.getTem1() + "/" + today.getTem2() + WeatherDataBean.getTemSymbol());
        tomorrowTempText.setText("气温：" + tomorrow.getTem1() + "/" + tomorrow.getTem2() + WeatherDataBean.getTemSymbol());
    }

  private  void onManyDaysClick(BaseQuickAdapter adapter, View view, int position) {
       openDetailPage(position);
    }

    //曲线天气点击
  private   void onCurveItemClick(WeatherItemView weatherItemView, int selected, WeatherChartItem dayWeatherBean) {
     openDetailPage(selected);
    }
  /**
   * Does nothing when the day list is empty or the chosen day has no weather text. The list and
   * forecastData are filled together, so a non-empty list means forecastData is set. The real-time
   * hours replace day 0's hours before the whole forecast is passed as "BEAN_DATA".
   */
  private   void openDetailPage(int selected) {
        if (manyDaysAdapter.getData() == null||manyDaysAdapter.getData().size() == 0|| manyDaysAdapter.getData().get(selected).getWea() == null) {
            return;
        }
      if(weatherData != null && !CollectionUtils.isEmpty(weatherData.getHours())) {
          forecastData.getData().get(0).setHours(weatherData.getHours());
      }
        forecastData.setCity(showCityName);
        forecastData.setStreet(street);
        forecastData.setSelectedPosition(selected);
        Intent weatherDetailIntent = new Intent(getActivity(), WeatherDetManagerActivity.class);
        weatherDetailIntent.putExtra("BEAN_DATA",forecastData);
        startActivity(weatherDetailIntent);
    }



    /**
     * A record whose name and province both match the current ones is applied, and the refresh
     * ends without a request. Example: current "A"/"P" against a record "A"/"Q" counts as changed
     * and reloads. Without a view nothing loads; the view's creation starts its own load through
     * bindListeners.
     */
    public void updateCity(CityManage cityManage) {
        if (cityManage != null) {
            boolean cityChanged = !this.cityName.equals(cityManage.getCityName())||!this.provinces.equals(cityManage.getProvinces());
            this.cityManage = cityManage;
            applyCityManage();
            if (!cityChanged) {
                if (this.refreshLayout != null) {
                    this.refreshLayout.finishRefresh(true);
                }
                return;
            }
        }
        if(this.refreshLayout !=null){
            loadWeatherData();
        }else {
            if (this.refreshLayout != null) {
                this.refreshLayout.finishRefresh(true);
            }
        }
    }

    private void loadWeatherData() {
        // A location page without a saved city loads its default city as a city (1001).
        if (cityManage == null) {
            cityManage = new CityManage();
            cityManage.setType(1001);
        }
        LogUtil.logInfo("sssssssssssssssssss",""+cityManage.getType());
        // Publishes this page's type to the shared static read by useLatLng and isSpotLocation
        // during the requests that follow.
        CityManage.setLocationType(cityManage.getType());
        if(1002 == cityManage.getType()){
            loadSpotWeather();
        }else {
            loadRealTimeWeather();
        }
    }



    /**
     * Only the page the parent currently shows posts its title, so background pages cannot
     * overwrite it.
     */
    private void updateManagerTitle(String title) {
        if (title != null&&fragmentPosition == managerFragment.getCurrentPage()){
            managerFragment.postCityLocation(title,locationMode);
        }
    }
    private void updateWind(WeatherDataBean weatherDetailBean) {
        // A missing wind or wind speed shows the default icon and the R.string.no text. Otherwise
        // the cleaned wind text chooses the icon, and the wind value is cast to String.
        if (weatherDetailBean.getWin() == null || weatherDetailBean.getWin_speed() == null) {
            setWeatherIcon(windText, R.drawable.ic_wind_3);
            windText.setText(R.string.no);
        } else {
            String wind = WeatherUtils.cleanCityName((String) weatherDetailBean.getWin());
            setWeatherIcon(windText, WeatherUtils.getWindIcon(wind));
            windText.setText(wind + " " + WeatherUtils.cleanCityName(weatherDetailBean.getWin_speed()));
        }
    }



     /**
      * Saves the choice on every call, swaps the two buttons' colors and backgrounds, shows one of
      * the two day lists, then nudges both so they redraw.
      */
     public void setCurveStyle(boolean isCurve) {
         ConfigPrefs.putBooleanConfig(getActivity(), "CURVE_WEA_STYLE", isCurve);
         if (isCurve) {
             curveWeaButton.setTextColor(getResources().getColor(R.color.color_theme));
             listWeaButton.setTextColor(getResources().getColor(R.color.c666666));
             curveWeaButton.setBackgroundResource(R.drawable.list_switch);
             listWeaButton.setBackgroundResource(0);
             manyDaysRecycler.setVisibility(View.GONE);
             curveRecycler.setVisibility(View.VISIBLE);
         } else {
             curveWeaButton.setTextColor(getResources().getColor(R.color.c666666));
             listWeaButton.setTextColor(getResources().getColor(R.color.color_theme));
             curveWeaButton.setBackgroundResource(0);
             listWeaButton.setBackgroundResource(R.drawable.list_switch);
             manyDaysRecycler.setVisibility(View.VISIBLE);
             curveRecycler.setVisibility(View.GONE);
         }
         manyDaysRecycler.smoothScrollBy(0, 0);
         curveRecycler.smoothScrollBy(0, 0);
         manyDaysRecycler.postDelayed(new Runnable() {
             public void run() {
                 manyDaysRecycler.smoothScrollBy(0, 1);
                 curveRecycler.smoothScrollBy(1, 0);
             }
         }, 100L);
     }

    private void setWeatherIcon(TextView v, int icon) {
        // getResources needs an attached fragment, so a detached page skips the icon.
        if (getContext() == null)
            return;
        Drawable drawable = getResources().getDrawable(icon);
        if (drawable != null) {
            // setCompoundDrawables draws nothing useful without bounds, so the drawable's minimum
            // size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            v.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Posts rather than switching directly, so every registered page, this one included, switches
     * through getCurveWeaStyleEvent.
     */
    private static void showCurveStyle(View v) {
        EventBus.getDefault().post(new CurveWeaStyleEvent(true));
    }

    private static void showListStyle(View v) {
        EventBus.getDefault().post(new CurveWeaStyleEvent(false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        // Registered here and unregistered in onDestroy, so style events reach the page while the
        // fragment exists. A view created again for the same fragment finds it registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order is required: views and adapters, then listeners plus the first load, then the
        // scroll listener and the ad.
        initViews(view);
        bindListeners();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes sunrise and sunset from the live weather first, then from the saved record, and passes
     * nulls when neither exists.
     */
    public void updateSunTimes() {
        if (weatherData != null) {
            WeatherUtils.updateDayNightState(weatherData.getSunrise(), weatherData.getSunset());
        } else if (cityManage != null) {
            WeatherUtils.updateDayNightState(cityManage.getSunrise(), cityManage.getSunset());
        } else {
            WeatherUtils.updateDayNightState(null, null);
        }
    }

    /**
     * The day/night state used at the last background redraw; -1 until the first redraw.
     */
    public int lastVersion = -1;
    @Override
    public void onResume() {
        super.onResume();
        // Runs only on the location page, and only while the parent's enabled flag is set;
        // clearing it limits this to one pass per time the parent sets it. With permission, it
        // reloads only when pendingRefresh is set. Without permission, it asks, and a grant marks
        // the reload for the next resume.
        if (locationMode&&managerFragment.enabled) {
            managerFragment.enabled = false;
            if (EasyPermissions.hasPermissions(getActivity(), EasyPermissionsManger.locationPerm)) {
                if (pendingRefresh) {
                    pendingRefresh = false;
                    refreshData();
                }
            } else {
                new EasyPermissionsManger().requestPermission(getActivity(), "获取天气预报数据，需要授权定位权限，是否同意授权？", () -> markPendingRefresh(), EasyPermissionsManger.locationPerm);
            }
        }
    }
    /********* 定  位  *********/
    private void refreshData() {
        if(locationMode) {
            if (cityManage != null) {
                applyCityManage();
                loadWeatherData();
            }else {
                showLoadingDialog();
            }
            new LocationHelper().startLocation(getActivity(), new LocationHelper.LocationCallback() {
                @Override
                public void onSuccess(String city, String district, String location, String province) {
                    WeatherManagerFragment.locationDistrict = district;
                    street = district;
                    // The location text is "lat:lng": index 0 is the latitude and index 1 the
                    // longitude.
                    longitude = location.split(":")[1];
                    latitude = location.split(":")[0];
                    // Without a saved city there is no entry to mark yet; saveCityManage stores
                    // one once the weather has loaded.
                    if (cityManage != null) {
                        cityManage.setType(1001);
                        cityManage.setSpot("");
                        cityManage.setCode(city);
                        cityManage.save();
                    }
                    String savedProvinces = ConfigPrefs.getStringConfig(getActivity(), "default_provinces", "");
                    WeatherManagerFragment.lastAddress = showCityName;
                    String savedCityKey = ConfigPrefs.getStringConfig(getActivity(), "default_city_code", "");
                    String savedCity = ConfigPrefs.getStringConfig(getActivity(), "default_city", "");
                    // When the current display name and province already equal the saved defaults,
                    // no further load happens. Otherwise the city name comes from the location
                    // result, while the code, province and display name come from preferences.
                    if (showCityName.equals(savedCity)&&savedProvinces.equals(provinces)) {
                        return;
                    }
                    Log.e("cityCode",city+"--"+savedProvinces);
                    cityName = city;
                    cityCode= savedCityKey;
                    provinces = savedProvinces;
                    showCityName = savedCity;
                    loadWeatherData();
                }

                @Override
                public void onFailure() {
                    // A failed location falls back to the preference defaults and loads them.
                    loadDefaultCity();
                    loadWeatherData();
                }

            });
        }else {
            if (cityManage != null) {
                applyCityManage();
                updateWeatherImage(cityManage.getWeatherImage());
                updateManagerTitle(showCityName);
                loadWeatherData();
            }
        }
    }

    /**
     * The default city in preferences, with 北京 as the final default: the page's city when
     * locating fails, or when it has no saved city. Read through the application's context, as the
     * page may not be attached yet.
     */
    public void loadDefaultCity() {
        Context context = TQApplication.getContext();
        cityCode = ConfigPrefs.getStringConfig(context, "default_city_code", "北京");
        cityName = ConfigPrefs.getStringConfig(context, "default_city_name", "北京");
        showCityName = ConfigPrefs.getStringConfig(context, "default_city", "北京市");
        provinces = ConfigPrefs.getStringConfig(context, "default_provinces", "北京");
        try {
                // The default uses the same "lat:lng" order, with the longitude taken from index
                // 1.
                String longitudeLatitude = ConfigPrefs.getStringConfig(context, "longitude_latitude", "39.92:116.46");
                longitude = longitudeLatitude.split(":")[1];
                latitude = longitudeLatitude.split(":")[0];
        } catch (Exception e) {
            // 忽略经纬度解析错误
        }
    }

    private void loadAdBanner() {
        // Loads only into an empty container, so becoming visible again does not stack banners;
        // before the view exists the container is null and nothing loads.
        if (adBannerLayout !=null&& adBannerLayout.getChildCount() < 1) {
            new AdManager().showFeedAdAt(getActivity(),"10", 0, new FrameLayout[]{adBannerLayout},"1");
        }
    }


    /**
     * Grant callback of the permission request; the actual reload waits for onResume.
     */
    private void markPendingRefresh() {
        pendingRefresh = true;
    }

    /**
     * When the page becomes visible, it takes its city from the static cityList at the parent's
     * current page, then publishes its state to the parent. Before its view exists the page has
     * no parent yet and loads its city when the view is created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && managerFragment != null) {
            loadAdBanner();
            updateCity((CityManage) WeatherManagerFragment.cityList.get(managerFragment.getCurrentPage()));
            syncToManager();
        }
    }
    /**
     * Creates a new dialog on every call; dismissLoading closes only the latest one.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }
    /**
     * The dialog is created once and reused. Its summary joins the city, the street when present,
     * the current weather text, and today's high and low, so the forecast must already be loaded,
     * as it is whenever life index items exist.
     */
    private void showLifeIndexDialog(WeatherLifeIndex index) {
        if (indexDialog == null) {
            indexDialog = new LifeIndexDialog(getActivity());
        }
        String city = TextUtils.isEmpty(street) ? showCityName : showCityName + " " + street;
        String weatherType = weatherData == null ? "" : weatherData.getWea();
        String weather = city + " " + weatherType + " " + forecastData.getData().get(0).getTem1() + "/" + ((ManyWeatherDataBean) dailyList.get(0)).getTem2() + WeatherDataBean.getTemSymbol();
        indexDialog.setContent(index.getTitle(), index.getLevel(), index.getDesc(), weather);
        indexDialog.show();
    }
}
