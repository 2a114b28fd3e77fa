/*
 * Shows a calendar grid of daily weather for the selected city, with charts and counts for rain,
 * snow, hot and cold days. initPages first builds placeholder days from the start of the current
 * week through about forty days ahead. It pages them 21 to a page into RecyclerViews inside a
 * ViewPager with dot and arrow navigation. When the fragment becomes visible for a new city, a
 * chain of requests runs: an optional spot request, then the many-days request, then the daily
 * request. Their results are merged into dayList by position, the grid pages are refreshed, and
 * bindCharts is fed. The static cityName and province hold the last loaded city, so a reload
 * happens only when they differ from the manager's current entry.
 */
package com.elvitro.tqyt.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.TrendActivity;
import com.elvitro.tqyt.adapter.ViewPage2ViewAdapter;
import com.elvitro.tqyt.adapter.WeatherDayAdapter;
import com.elvitro.tqyt.bean.CalendarBean;
import com.elvitro.tqyt.bean.CityManage;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.Weather24HoursBean;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.view.LineChart;
import com.elvitro.tqyt.view.NewScrollView;
import com.elvitro.tqyt.view.DailyWeather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import ads.AdManager;

import app.common.ApiConstants;
import app.common.CollectionUtils;
import app.common.RequestConfig;
import app.common.ResultCallback;
import app.common.WeatherApi;

import app.utils.DensityUtils;
import app.utils.LogUtil;
import app.utils.LunarCalendar;
import app.utils.StatusBarUtil;
import app.utils.ToastUtil;

import app.weather.WeatherUtils;

public class DayFragment extends Fragment implements View.OnClickListener {
    private View rootView;



    /**
     * Mirrors the ViewPager's current item so the previous and next arrows can step it and dim
     * themselves at either end.
     */
    private int currentPage = 0; // 当前页的索引，从0开始
    private int pendingPage = -1;

    //选择地址
    public static String cityName = "";
    //省份
    public static String province = "";
    //经度
    public String longitude = null;
    //纬度
    public String latitude = null;
    /**
     * Not read anywhere in this class; openTrend takes its own type argument.
     */
    public int type = 0;
    public String showCityName;
    /**
     * Set in initPages to today's weekday (Sunday = 0) and then incremented, so afterwards today
     * sits at dayList index todayIndex - 1. Example: Wednesday gives 3, then 4, and today is at
     * index 3.
     */
    int todayIndex = 0;
    /**
     * Holds one RecyclerView per ViewPager page, in page order and index-aligned with pageViews,
     * so a page position picks its grid adapter directly.
     */
    ArrayList recyclerViews; // 用于管理多个RecyclerView和它们关联的数据
    //存放数据
    ArrayList dayList;
    /**
     * Number of 21-cell pages; dayList is padded in initPages so that every page is full.
     */
    int pageCount;
    LinearLayout pointLayout;
    ViewPager viewPager;

    TextView titleText;
    private FrameLayout adLayout;
    private FrameLayout currentLayout;
    private FrameLayout adBannerLayout;
    private TextView farmersDateText;
    private TextView weekText;
    private LineChart temLineChart;
    private LineChart rainLineChart;
    private ImageView weatherIcon;
    private TextView temperatureText;
    private TextView weatherText;
    private TextView dayText;
    private TextView airText;
    /**
     * Parsed many-days response. loadDailyWeather merges into its day objects and then places
     * those same objects into dayList.
     */
    ManyWeatherDataBean weatherData;
    /**
     * Stays null unless loadWeatherForCity went through loadSpotWeather; loadWeatherForCity resets
     * it to null for any other city type.
     */
    ManyWeatherDataBean spotWeatherData; //实时数据
    TextView currentDayText;
    private ImageView temIcon;
    private ImageView rainIcon;
    private TextView highTemText;
    private TextView lowTemText;
    private TextView rainfallText;
    private TextView heatUpText;
    private TextView coolText;
    private TextView snowText;
    private TextView temDayText;
    private TextView temHint2Text;
    private TextView rainText;
    private NewScrollView scrollContainer;
    TextView yearText;
    TextView lunarText;
    TextView monthDayText;
    LinearLayout monthDayLayout;
    RelativeLayout toolLayout;
    ViewPage2ViewAdapter pagerAdapter;
    ArrayList pageViews;
    private LinearLayout highTemLayout;
    private LinearLayout lowTemLayout;
    private LinearLayout rainfallLayout;
    private LinearLayout heatUpLayout;
    private LinearLayout coolLayout;
    private LinearLayout snowLayout;
    private TextView temHintText;
    private TextView rainHintText;

    @Override
    public void onClick(View v) {

    }


    /**
     * Filled by bindCharts on each call after being cleared, and handed to TrendActivity by the
     * tab listener: rainDays holds days whose image key is yu or lei, and snowDays holds xue days.
     */
    private ArrayList rainDays = new ArrayList();
    private ArrayList snowDays = new ArrayList();
    /**
     * highTemDays collects days whose tem1 is at least 35, and lowTemDays days whose tem2 is at
     * most 5; both come from the same bindCharts pass.
     */
    private ArrayList highTemDays = new ArrayList();
    private ArrayList lowTemDays = new ArrayList();
    private ArrayList cachedList = new ArrayList();
    private ArrayList tempCacheList = new ArrayList();
    /**
     * Set from the shown day's year string in showDayWeather.
     */
    private int year;

    /**
     * Maps each tapped view id to a trend list and a TYPE code: 0 high, 1 low, 2 rain, 3 snow. The
     * heat-up and cool tabs match but open nothing.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_high_tem) {
                openTrend(highTemDays, 0);
            } else if (v.getId() == R.id.ll_low_tem) {
                openTrend(lowTemDays, 1);
            } else if (v.getId() == R.id.ll_rainfall) {
                openTrend(rainDays, 2);
            } else if (v.getId() == R.id.ll_heat_up || v.getId() == R.id.ll_cool) {
            } else if (v.getId() == R.id.ll_snow) {
                openTrend(snowDays, 3);//下雪
            } else if (v.getId() == R.id.iv_rain || v.getId() == R.id.tv_rain) {
                openTrend(rainDays, 2);
            } else if (v.getId() == R.id.iv_tem || v.getId() == R.id.tv_tem_day) {
                // The combined temperature label prefers the high-temperature list and falls back
                // to the low one. Nothing opens when both lists are empty, which matches
                // bindCharts hiding this label in that case.
                if (highTemDays.size() > 0) {
                    openTrend(highTemDays, 0);
                } else if (lowTemDays.size() > 0) {
                    openTrend(lowTemDays, 1);
                }
            }
        }
    };

    /**
     * First request of the weather chain. It posts either coordinates or city plus province,
     * parses the result into weatherData, and calls loadDailyWeather only after a non-null parse.
     * With no city name it returns before any request.
     */
    private void loadManyDaysWeather() {
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("version", "v91");
        data.put("ext", "hours,life,aqi");
        // Coordinates are sent only when isLocatedByLatLng holds. Otherwise the city name is sent,
        // with the province added only when it is non-empty.
        if (isLocatedByLatLng()) {
            data.put("lng", longitude);
            data.put("lat", latitude);
            data.put("point", "gaode");
        } else {
            data.put("city", cityName);
            if (!TextUtils.isEmpty(province)) {
                data.put("province", province);
            }
        }
        Log.e("Map", "getManyDaysWeather:" + new Gson().toJson(data));
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(data).withUrl(ApiConstants.apiUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                weatherData = new Gson().fromJson((String) json, ManyWeatherDataBean.class);
                if (weatherData != null) {
                    // Spot data overrides the many-days values only when both lists are non-empty
                    // and the spot list is no longer than the main list. The days are matched by
                    // index from the start.
                    if (hasSpotWeather()) {
                        if (!CollectionUtils.isEmpty(weatherData.getData()) &&
                                !CollectionUtils.isEmpty(spotWeatherData.getData())) {
                            if (spotWeatherData.getData().size() <= weatherData.getData().size()) {
                                for (int i = 0; i < spotWeatherData.getData().size(); i++) {
                                    ManyWeatherDataBean spotDay = spotWeatherData.getData().get(i);
                                    ManyWeatherDataBean day = weatherData.getData().get(i);
                                    LogUtil.logInfo("datum", new Gson().toJson(spotDay));
                                    day.setWea(spotDay.getWea());
                                    day.setWea_img(spotDay.getWea_img());
                                    day.setTem1(spotDay.getTem_day());
                                    day.setTem2(spotDay.getTem_night());
                                    day.setWea_night(spotDay.getWea_night());
                                    day.setWea_day(spotDay.getWea_day());
                                    day.setWea_day_img(spotDay.getWea_day_img());
                                    day.setWea_night_img(spotDay.getWea_night_img());
                                    day.setWin_speed(spotDay.getWin_speed());
                                    day.setSunrise(spotDay.getSunrise());
                                    day.setSunset(spotDay.getSunset());
                                    if (!CollectionUtils.isEmpty(spotDay.getHours())) {
                                        // Hour-level merging is limited to the shorter of the two
                                        // hour lists. Example: 24 spot hours against 48 main hours
                                        // update hours 0 to 23 and leave the rest.
                                        int size = spotDay.getHours().size() < day.getHours().size() ?
                                                spotDay.getHours().size() : day.getHours().size();
                                        for (int j = 0; j < size; j++) {
                                            Weather24HoursBean spotHour = spotDay.getHours().get(j);
                                            Weather24HoursBean hour = day.getHours().get(j);
                                            hour.setHours(spotHour.getHours());
                                            hour.setWea(spotHour.getWea());
                                            hour.setWea_img(spotHour.getWea_img());
                                            hour.setTem(spotHour.getTem());
                                            hour.setWin(spotHour.getWin());
                                            hour.setWin_speed(spotHour.getWin_speed());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs inside the success callback, so loadDailyWeather always sees a non-null
                    // weatherData from this response.
                    loadDailyWeather();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showSystemToast(getActivity(), errorMessage);
            }
        });
    }

    /**
     * Resets every dot to unselected and then marks dot i. The argument must be below the number
     * of dots added in initPages, which equals pageCount.
     */
    public void updatePointIndicator(int i) {
        for (int j = 0; j < pointLayout.getChildCount(); j++) {
            View point = pointLayout.getChildAt(j);
            point.setBackgroundResource(R.drawable.day_point_unselected);
        }
        pointLayout.getChildAt(i).setBackgroundResource(R.drawable.day_point_selected);
    }

    private void prepareData() {
    }

    /**
     * True only when both coordinates are set, the manager shows its first page, and the stored
     * location type is not 1002. Both weather requests use this to choose between coordinate and
     * city parameters.
     */
    private boolean isLocatedByLatLng() {
        return latitude != null &&
                longitude != null &&
                WeatherManagerFragment.currentPageIndex == 0 &&
                1002 != CityManage.getLocationType();
    }

    /**
     * Spot merging needs both a parsed spot response and location type 1002. loadWeatherForCity
     * decides whether to fetch spot data from the city's own getType, which is a separate value.
     */
    private boolean hasSpotWeather() {
        return spotWeatherData != null && 1002 == CityManage.getLocationType();
    }

    /**
     * Second request of the chain, sent with the same location parameters as loadManyDaysWeather
     * but a different version value. It merges its days into weatherData and then into dayList,
     * and redraws the charts and every grid page.
     */
    private void loadDailyWeather() {
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("version", "v31");
        data.put("ext", "hours,life,aqi");
        if (isLocatedByLatLng()) {
            data.put("lng", longitude);
            data.put("lat", latitude);
            data.put("point", "gaode");
        } else {
            data.put("city", cityName);
            if (!TextUtils.isEmpty(province)) {
                data.put("province", province);
            }
        }
        Log.e("ManyDaysWeather", "getManyDaysWeather:" + new Gson().toJson(data));
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(data).withUrl(ApiConstants.apiUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                ManyWeatherDataBean weekData = new Gson().fromJson((String) json, ManyWeatherDataBean.class);
                // A null parse or an empty day list ends the callback, so dayList and the charts
                // keep their earlier contents.
                if (weekData == null) return;
                if (CollectionUtils.isEmpty(weekData.getData())) return;
                // Loops over this response's days and merges each into the same day of the first
                // response, which holds at least as many.
                for (int i = 0; i < weekData.getData().size(); i++) {
                    ManyWeatherDataBean datum = weekData.getData().get(i);
                    // The Integer.valueOf calls are only a check: when either temperature from the
                    // first response does not parse as an integer, both are taken from this
                    // response. Wind is copied in every case.
                    try {
                        Integer.valueOf(weatherData.getData().get(i).getTem1());
                        Integer.valueOf(weatherData.getData().get(i).getTem2());
                    } catch (Exception e) {
                        // 没有设置值说明24小时获取的没有的
                        weatherData.getData().get(i).setTem1(datum.getTem1());
                        weatherData.getData().get(i).setTem2(datum.getTem2());
                    }
                    weatherData.getData().get(i).setWin(datum.getWin());//获取每天的风
                    // After this swap, weekData's list holds the merged weatherData objects, and
                    // the next loop places these into dayList.
                    weekData.getData().set(i, weatherData.getData().get(i));
                }
                for (int i = 0; i < weekData.getData().size(); i++) {
                    ManyWeatherDataBean datum = weekData.getData().get(i);
                    // Response day i lands on dayList index i + todayIndex - 1, so response day 0
                    // replaces today's placeholder. Calendar fields such as date, flags, position,
                    // lunar label and week text are copied from the placeholder so the grid keeps
                    // its layout.
                    ManyWeatherDataBean weekAfterDatum = (ManyWeatherDataBean) dayList.get(i + (todayIndex - 1));
                    datum.setAfter(weekAfterDatum.isAfter());
                    datum.setCurDate(weekAfterDatum.isCurDate());
                    datum.setDate(weekAfterDatum.getDate());
                    datum.setPos(weekAfterDatum.getPos());
                    datum.setYear(weekAfterDatum.getYear());
                    datum.setMonth(weekAfterDatum.getMonth());
                    datum.setDay(weekAfterDatum.getDay());
                    datum.setLunar(weekAfterDatum.getLunar());
                    datum.setWeekText(weekAfterDatum.getWeekText());
                    dayList.set(i + (todayIndex - 1), datum);
                }
                bindCharts(weekData.getData());
                // Rebuilds each page's 21-day slice from the updated dayList, and stores it both
                // as the RecyclerView tag and as the adapter's data.
                for (int i = 0; i < pageCount; i++) {
                    WeatherDayAdapter weatherDayAdapter = (WeatherDayAdapter) ((RecyclerView) recyclerViews.get(i)).getAdapter();
                    ArrayList pageDays = new ArrayList();
                    if (i == (pageCount - 1) && (dayList.size() % 21 != 0)) {
                        for (int j = i * 21; j < dayList.size(); j++) {
                            pageDays.add((ManyWeatherDataBean) dayList.get(j));
                        }
                    } else {
                        for (int j = i * 21; j < ((i + 1) * 21); j++) {
                            pageDays.add((ManyWeatherDataBean) dayList.get(j));
                        }
                    }
                    ((RecyclerView) recyclerViews.get(i)).setTag(pageDays);
                    weatherDayAdapter.setNewData(pageDays);
                }
                // Re-shows the selected cell of the visible page so the header reflects the merged
                // values.
                WeatherDayAdapter weatherDayAdapter = (WeatherDayAdapter) ((RecyclerView) recyclerViews.get(viewPager.getCurrentItem())).getAdapter();
                showDayWeather((ManyWeatherDataBean) weatherDayAdapter.getItem(weatherDayAdapter.getSelectedPosition()));
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showSystemToast(getActivity(), errorMessage);
            }
        });
    }

    /**
     * Fetches the almanac entry for a yyyy-MM-dd style date and writes its yi and ji values into
     * the two texts, skipping whichever is null.
     */
    private void loadCalendar(String date) {
        Map<String, String> data = new HashMap<>();
        data.put("date", date);
        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(data).withUrl(ApiConstants.almanacUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                String almanacData = (String) json;
                Log.e("CalendarBean", "" + almanacData);
                try {
                    // This local shadows the calendarBean field, and the field is not touched.
                    // Parse failures and request errors leave the yi and ji texts unchanged.
                    CalendarBean calendarBean = new Gson().fromJson(almanacData, CalendarBean.class);
                    if (calendarBean == null) return;
                    if (calendarBean.getYi() != null) {
                        yiText.setText("" + calendarBean.getYi());
                    }
                    if (calendarBean.getJi() != null) {
                        jiText.setText("" + calendarBean.getJi());
                    }
                } catch (Exception e) {
                    //json解析失败
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Fills the header from one day. The year, month and day strings must parse as integers,
     * because they feed the year field and a Calendar for the lunar date. It also requests the
     * almanac for that day's date.
     */
    public void showDayWeather(ManyWeatherDataBean weatherData) {
        yearText.setText(String.valueOf(weatherData.getYear()));
        year = Integer.valueOf(weatherData.getYear());
        monthDayText.setText(weatherData.getYear() + "年" + weatherData.getMonth() + "月");
        // The label is set to the same fixed text for any day shown, today or not.
        lunarText.setText("今日");
        //农历
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the stored month string is reduced by one. Example:
        // month 03 becomes index 2.
        calendar.set(Integer.valueOf(weatherData.getYear()), Integer.valueOf(weatherData.getMonth()) - 1,
                Integer.valueOf(weatherData.getDay()));
        LunarCalendar lunarCalendar = new LunarCalendar(calendar);
        String dateText = lunarCalendar.toString();
        weekText.setText(LunarCalendar.getWeekDay());
        farmersDateText.setText(" 农历" + dateText);
        // This week text, derived from the day's date, replaces the weekday that getWeekDay set
        // two lines above.
        String weekText = LunarCalendar.getWeekText(weatherData.getDate());
        this.weekText.setText(weekText);
        loadCalendar(weatherData.getDate());
        dayText.setText(weatherData.getMonth() + "月" + weatherData.getDay() + "日");
        // The air label is shown only for a non-empty air value; otherwise it is made invisible
        // but keeps its space in the layout.
        if (!TextUtils.isEmpty(weatherData.getAir())) {
            airText.setVisibility(View.VISIBLE);
            String airStr = TextUtils.isEmpty(weatherData.getAir()) ? "8" : weatherData.getAir();
            // 设置空气质量
            WeatherUtils.setAirStateWithValue(airText, CollectionUtils.formatAqi(airStr));
        } else {
            airText.setVisibility(View.INVISIBLE);
        }
        // Icon, weather text and temperature range are updated only when the day has an image key.
        // Calendar placeholders without data leave the previous values on screen.
        if (!TextUtils.isEmpty(weatherData.getWea_img())) {
            weatherIcon.setImageResource(app.utils.WeatherUtils.getWeatherIcon(weatherData.getWea_img(), WeatherUtils.isNightTime()));
            StringBuilder sb = new StringBuilder();
            sb.append(weatherData.getWea());
            if (!TextUtils.isEmpty(weatherData.getWin().toString())) {
                sb.append(" | ");
                String[] windSplit = WeatherUtils.splitByWind(weatherData.getWin().toString());
                // The wind part is added only when splitByWind yields at least two pieces. The
                // first piece is followed by the wind character, and the second is passed through
                // cleanCityName.
                if (windSplit != null && windSplit.length > 1) {
                    sb.append(windSplit[0] + "风");
                    sb.append(WeatherUtils.cleanCityName(windSplit[1]));
                }
            }
            weatherText.setText(sb.toString());
            temperatureText.setText(weatherData.getTem1() + " ~ " +
                    weatherData.getTem2() + WeatherDataBean.getTemSymbol());
        }

    }

    /**
     * Passes the day list and its TYPE code to TrendActivity under the extras BEAN_DATA and TYPE.
     */
    private void openTrend(ArrayList days, int type) {
        Intent intent = new Intent(getActivity(), TrendActivity.class);
        intent.putExtra("BEAN_DATA", days);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    /**
     * Builds the whole calendar grid synchronously. Weather data arrives later, through
     * setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_day, container, false);
        prepareData();
        initPages();
        return rootView;
    }

    private void initPages() {
        nextMonthLayout = rootView.findViewById(R.id.fl_next_month);//下个月
        backMonthLayout = rootView.findViewById(R.id.fl_back_month);//上个月

        monthDayText = rootView.findViewById(R.id.tv_month_day);
        monthDayLayout = rootView.findViewById(R.id.ll_month_day);
        yearText = rootView.findViewById(R.id.tv_year);

        lunarText = rootView.findViewById(R.id.tv_lunar);
        toolLayout = rootView.findViewById(R.id.rl_tool);
        currentDayText = rootView.findViewById(R.id.tv_current_day);
        weekText = rootView.findViewById(R.id.tv_week);
        farmersDateText = rootView.findViewById(R.id.tv_farmers_date);//农历日期
        yiText = rootView.findViewById(R.id.tv_yi);//宜
        jiText = rootView.findViewById(R.id.tv_ji);//忌
        adLayout = rootView.findViewById(R.id.fl_ad1);
        titleText = rootView.findViewById(R.id.tv_title);
        viewPager = rootView.findViewById(R.id.view_pager);
        pointLayout = rootView.findViewById(R.id.ll_point);
        calendarLayout = rootView.findViewById(R.id.ll_calendar);
        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeatherDayAdapter adapter = (WeatherDayAdapter) ((RecyclerView) recyclerViews.get(viewPager.getCurrentItem())).getAdapter();
            }
        });
        weatherIcon = rootView.findViewById(R.id.iv_weather);
        temperatureText = rootView.findViewById(R.id.tv_temperature);
        weatherText = rootView.findViewById(R.id.tv_weather);
        dayText = rootView.findViewById(R.id.tv_day);
        airText = rootView.findViewById(R.id.tv_air);

        adBannerLayout = rootView.findViewById(R.id.fl_ad_banner);


        // Adds the status bar height to the toolbar's layout height, so its content sits below the
        // status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());

        ViewGroup.LayoutParams layoutParams = toolLayout.getLayoutParams();

        layoutParams.height = layoutParams.height + statusBarHeight;

        toolLayout.setLayoutParams(layoutParams);

        loadBannerAd();
        currentLayout = rootView.findViewById(R.id.fl_current);

        currentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dayList = new ArrayList();

        String todaysDate = LunarCalendar.formatCurrentTime(LunarCalendar.DATE_FORMAT);
        String currentDay = LunarCalendar.getWeekText(todaysDate);
        // Sunday comes first, so the index found is the number of earlier days in the current
        // week. If getWeekText returns none of these labels, todayIndex stays 0 and the week is
        // laid out as if it began today.
        String weekDays[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        for (int i = 0; i < weekDays.length; i++) {
            if (weekDays[i].equals(currentDay)) {
                todayIndex = i;
            }
        }

        //判断星期获取当前的位置
        if (todayIndex > 0) {
            for (int i = 0; i < todayIndex; i++) {
                String dayOffset = LunarCalendar.getDateOffset(todayIndex - i, false);
                ManyWeatherDataBean weekdayWeather = createDayWeather(dayOffset, false, i);
                dayList.add(weekdayWeather);
            }
        }

        // From here on, todayIndex is today's position plus one, which the default-selection and
        // merge code rely on.
        todayIndex += 1;

        // 今天
        ManyWeatherDataBean currentDayWeather = createDayWeather(todaysDate, true, todayIndex);
        currentDayWeather.setCurDate(true);
        dayList.add(currentDayWeather);

        // Shows today's calendar details right away; weather fields stay empty until
        // loadDailyWeather fills them.
        showDayWeather(currentDayWeather);//显示今天的天气

        // Today plus these 39 forecast days make the forty-day span the chart hints refer to.
        int totalDays = 39;
        // 明天
        for (int i = 0; i < totalDays; i++) {
            String dayOffset = LunarCalendar.getDateOffset((i + 1), true);
            ManyWeatherDataBean forecastWeather = createDayWeather(dayOffset, true, i);
            dayList.add(forecastWeather);
        }


        recyclerViews = new ArrayList(); // 用于管理多个RecyclerView和它们关联的数据
        pageViews = new ArrayList();

        // Pads dayList up to a multiple of 21 with extra dates that have the after flag false.
        // Example: Wednesday gives 3 + 1 + 39 = 43 days, so pageCount = 3, futureCount = 20, and
        // preSize = 40 continues the dates from offset 40. A Tuesday gives exactly 42, which needs
        // no padding.
        if (dayList.size() % 21 == 0) {  // 每页7x3=21个日期格子，计算总页数
            pageCount = dayList.size() / 21;  // 总页数
        } else {
            pageCount = (dayList.size() / 21) + 1;  // 总页数
            int futureCount = 21 - (dayList.size() - (dayList.size() / 21) * 21);
            int preSize = dayList.size() - todayIndex + 1;
            for (int i = 0; i < futureCount; i++) {
                String dateStr = LunarCalendar.getDateOffset((preSize + i), true);
                ManyWeatherDataBean datum = createDayWeather(dateStr, false, dayList.size() - 1 + i);
                dayList.add(datum);
            }
        }

        // Each page gets one indicator dot of 5 dp with a 5 dp right margin, plus an inflated grid
        // page with seven columns.
        for (int i = 0; i < pageCount; i++) {
            View pointView = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 5.0f),
                    DensityUtils.dp2px(getActivity(), 5.0f));
            params.rightMargin = DensityUtils.dp2px(getActivity(), 5.0f);
            pointView.setLayoutParams(params);
            pointView.setBackgroundResource(R.drawable.day_point_unselected);
            pointLayout.addView(pointView);
            View pageView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_day, null);
            RecyclerView recyclerView = pageView.findViewById(R.id.rv_day);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));  // 使用 GridLayoutManager 且每行显示7个
            recyclerView.setNestedScrollingEnabled(false);
            WeatherDayAdapter dayAdapter = new WeatherDayAdapter();
            int currentPosition = i;
            ArrayList pageDays = new ArrayList<>();
            // If building a page throws, that page is left out of both recyclerViews and
            // pageViews, and its dot remains.
            try {
                if (i == (pageCount - 1) && (dayList.size() % 21 != 0)) {  //因为最后一页不是完整的一页
                    for (int j = i * 21; j < dayList.size(); j++) {
                        pageDays.add((ManyWeatherDataBean) dayList.get(j));
                    }
                } else {
                    for (int j = i * 21; j < ((i + 1) * 21); j++) {
                        pageDays.add((ManyWeatherDataBean) dayList.get(j));
                    }
                }
                dayAdapter.setNewData(pageDays);
                // Only cells flagged as after respond to taps. That means today and the forecast
                // days; past days and padding days are ignored. A tap clears the selection on
                // every page, selects the tapped cell and shows it in the header.
                dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        boolean after = ((ManyWeatherDataBean) dayAdapter.getItem(position)).isAfter();
                        if (!after) return;
                        for (int j = 0; j < pageViews.size(); j++) {
                            //清除所有页的选中
                            ((WeatherDayAdapter) (((RecyclerView) recyclerViews.get(j)).getAdapter())).setSelectedPosition(-1);
                        }
                        dayAdapter.setSelectedPosition(position);
                        showDayWeather((ManyWeatherDataBean) dayAdapter.getItem(position));
                    }
                });
                // 设置默认选中项为当前日期
                if (currentPosition == 0) {
                    int pos = todayIndex > 0 ? todayIndex - 1 : todayIndex;
                    dayAdapter.setSelectedPosition(pos);
                }
                recyclerView.setTag(pageDays);
                recyclerView.setAdapter(dayAdapter);
                recyclerViews.add(recyclerView);
                pageViews.add(pageView);
            } catch (Exception ex) {
            }

        }

        pagerAdapter = new ViewPage2ViewAdapter(getActivity(), pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the header, dots and arrows in step with swipes and arrow taps alike.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The new page's selection is cleared and reset: today's cell on page 0, the first
                // cell on any other page. That day is then shown.
                WeatherDayAdapter dayAdapter = (WeatherDayAdapter) ((RecyclerView) recyclerViews.get(position)).getAdapter();
                dayAdapter.setSelectedPosition(-1);//清除选中
                if (position == 0) {
                    int pos = todayIndex > 0 ? todayIndex - 1 : todayIndex;
                    dayAdapter.setSelectedPosition(pos);
                    showDayWeather((ManyWeatherDataBean) dayAdapter.getItem(dayAdapter.getSelectedPosition()));
                } else {
                    dayAdapter.setSelectedPosition(0);
                }
                showDayWeather((ManyWeatherDataBean) dayAdapter.getItem(dayAdapter.getSelectedPosition()));


                currentPage = position;
                updatePointIndicator(currentPage);
                // Both arrows are re-enabled and then dimmed to 0.3 alpha and disabled at the
                // first or last page.
                nextMonthLayout.setAlpha(1.0f);
                nextMonthLayout.setEnabled(true);
                backMonthLayout.setAlpha(1.0f);
                backMonthLayout.setEnabled(true);

                if (currentPage == 0) {
                    backMonthLayout.setAlpha(0.3f);
                    backMonthLayout.setEnabled(false);
                }

                if (currentPage == pageCount - 1) {
                    nextMonthLayout.setAlpha(0.3f);
                    nextMonthLayout.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 初始化点指示器，默认选中第一个点
        updatePointIndicator(0);
        // The first page is shown at start, so the back arrow starts disabled.
        backMonthLayout.setAlpha(0.3f);
        backMonthLayout.setEnabled(false);

        // 上一月按钮点击事件
        backMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements but never goes below 0. setCurrentItem then triggers onPageSelected,
                // which also updates the dot and the arrow states.
                if (currentPage > 0) {
                    currentPage--;
                }
                if (currentPage == 0) {
                    backMonthLayout.setAlpha(0.3f);
                    backMonthLayout.setEnabled(false);
                }
                viewPager.setCurrentItem(currentPage);


                nextMonthLayout.setAlpha(1.0f);
                nextMonthLayout.setEnabled(true);
            }
        });

        // 下一月按钮点击事件
        nextMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments up to pageCount and then moves the ViewPager; onPageSelected applies
                // the final arrow state for the page actually shown.
                if (currentPage < pageCount) {
                    currentPage++;
                }

                //最后一页特殊处理
                if (currentPage == pageCount) {
                    nextMonthLayout.setAlpha(0.3f);
                    nextMonthLayout.setEnabled(false);
                }
                viewPager.setCurrentItem(currentPage);

                backMonthLayout.setAlpha(1.0f);
                backMonthLayout.setEnabled(true);
            }
        });

    }

    /**
     * Builds a calendar placeholder from a date string split on hyphens into year, month and day,
     * each of which must parse as an integer. The strings are stored as given; for example,
     * 2024-03-05 stores month 03 and day 05.
     */
    private ManyWeatherDataBean createDayWeather(String day, boolean isAfter, int pos) {
        String[] split = day.split("-");
        ManyWeatherDataBean dayWeather = new ManyWeatherDataBean();
        Integer year = Integer.valueOf(split[0]);
        Integer month = Integer.valueOf(split[1]);
        Integer date = Integer.valueOf(split[2]);
        com.haibin.calendarview.Calendar lunarDay = new com.haibin.calendarview.Calendar();
        lunarDay.setYear(year);
        lunarDay.setMonth(month);
        lunarDay.setDay(date);
        com.haibin.calendarview.LunarCalendar.setupLunarCalendar(lunarDay);
        // A lunar label is stored only when the calendar library supplies non-empty lunar text and
        // a festival kind above 0. Other cells keep the bean's default.
        if (!TextUtils.isEmpty(lunarDay.getLunar()) && lunarDay.getFestivalKind() > 0) {//显示农历
            dayWeather.setLunar(lunarDay.getLunar());
        }
        String weekday = LunarCalendar.getWeekText(day);
        dayWeather.setWeekText(weekday);
        dayWeather.setDate(day);
        dayWeather.setYear(split[0]);
        dayWeather.setMonth(split[1]);
        dayWeather.setDay(split[2]);
        dayWeather.setAfter(isAfter);
        // pos is whatever counter the caller passes: the loop index for earlier days, todayIndex
        // for today, the forecast loop index, or a size-based index for padding.
        dayWeather.setPos(pos);
        return dayWeather;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only once the views exist (titleText non-null) and the fragment becomes visible. It
        // reloads only when the manager's current city name or province differs from the static
        // values.
        if (isVisibleToUser) {
            if (titleText != null) {
                loadBannerAd();

                try {
                    // Any exception in this block, such as a missing list entry, is swallowed, and
                    // no request is made.
                    CityManage cityManage = (CityManage) WeatherManagerFragment.cityList.get(WeatherManagerFragment.currentPageIndex);

                    if (!cityName.equals(cityManage.getCityName()) ||
                            !province.equals(cityManage.getProvinces())) {
                        try {
                            // 获取经纬度坐标
                            if (!TextUtils.isEmpty(cityManage.getLocationLatLng())) {
                                // The stored coordinate string is split on a colon, with latitude
                                // first and longitude second. A blank string leaves the previous
                                // coordinates in place.
                                longitude = cityManage.getLocationLatLng().split(":")[1];
                                latitude = cityManage.getLocationLatLng().split(":")[0];
                            }
                        } catch (Exception e) {
                        }
                        cityName = cityManage.getCityName();
                        province = cityManage.getProvinces();
                        showCityName = cityManage.getShowCityName();
                        titleText.setText("" + showCityName);
                        loadWeatherForCity(cityManage);
                    }
                } catch (Exception e) {
                }

            }


        }
    }

    /**
     * Cities of type 1002 fetch spot data first and then continue the chain from its callback. All
     * others clear spotWeatherData so hasSpotWeather is false before the many-days request.
     */
    private void loadWeatherForCity(CityManage cityManage) {
        if (1002 == cityManage.getType()) {
            loadSpotWeather(cityManage);
        } else {
            spotWeatherData = null;
            loadManyDaysWeather();
        }
    }

    /**
     * Requests spot weather by city code and stores the parse, even if null, before calling
     * loadManyDaysWeather. On an error, only a toast is shown and the chain stops.
     */
    private void loadSpotWeather(CityManage cityManage) {
        Map<String, String> data = new HashMap<>();
        data.put("cityid", cityManage.getCode());
        Log.e("getSpotWeather", "" + cityManage.getCode());

        WeatherApi.requestWeatherFromCache(getActivity(), new RequestConfig.RequestConfigBuilder().withParams(data).withUrl(ApiConstants.spotUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                Log.e("getSpotWeather", "getRealTimeWeather:" + json);
                spotWeatherData = new Gson().fromJson((String) json, ManyWeatherDataBean.class);
                Log.e("getSpotWeather", "getRealTimeWeather:" + json);
                loadManyDaysWeather();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showSystemToast(getActivity(), errorMessage);
            }
        });
    }

    /**
     * Requests a feed ad only into an empty banner container, so repeated visibility changes do
     * not stack ads.
     */
    private void loadBannerAd() {
        if (adBannerLayout != null && adBannerLayout.getChildCount() < 1) {
            AdManager adManager = new AdManager();
            adManager.showFeedAdAt(getActivity(), "88", 40, new FrameLayout[]{adBannerLayout}, "1");
        }

    }

    /**
     * Sorts the days into rain, snow, high and low lists, updates the count labels, and passes one
     * DailyWeather per day to both charts. Every tem1 and tem2 must parse as an integer, or
     * Integer.valueOf throws NumberFormatException.
     */
    private void bindCharts(ArrayList data) {
        // Chart and label views are looked up, and their listeners attached, on the first call
        // only; the null chart reference marks that first call.
        if (temLineChart == null) {
            temLineChart = rootView.findViewById(R.id.lc_tem);
            rainLineChart = rootView.findViewById(R.id.lc_rain);

            highTemText = rootView.findViewById(R.id.tv_high_tem);
            lowTemText = rootView.findViewById(R.id.tv_low_tem);
            rainfallText = rootView.findViewById(R.id.tv_rainfall);
            heatUpText = rootView.findViewById(R.id.tv_heat_up);
            coolText = rootView.findViewById(R.id.tv_cool);
            snowText = rootView.findViewById(R.id.tv_snow);
            rainText = rootView.findViewById(R.id.tv_rain);
            temDayText = rootView.findViewById(R.id.tv_tem_day);
            temHint2Text = rootView.findViewById(R.id.tv_tem_hint2);
            rainHintText = rootView.findViewById(R.id.tv_rain_hint);
            temHintText = rootView.findViewById(R.id.tv_tem_hint);
            scrollContainer = rootView.findViewById(R.id.scroll_view);
            temIcon = rootView.findViewById(R.id.iv_tem);
            rainIcon = rootView.findViewById(R.id.iv_rain);

            highTemLayout = rootView.findViewById(R.id.ll_high_tem);
            lowTemLayout = rootView.findViewById(R.id.ll_low_tem);
            rainfallLayout = rootView.findViewById(R.id.ll_rainfall);
            heatUpLayout = rootView.findViewById(R.id.ll_heat_up);
            coolLayout = rootView.findViewById(R.id.ll_cool);
            snowLayout = rootView.findViewById(R.id.ll_snow);

            highTemLayout.setOnClickListener(tabClickListener);
            lowTemLayout.setOnClickListener(tabClickListener);
            rainfallLayout.setOnClickListener(tabClickListener);
            heatUpLayout.setOnClickListener(tabClickListener);
            coolLayout.setOnClickListener(tabClickListener);
            snowLayout.setOnClickListener(tabClickListener);

            temDayText.setOnClickListener(tabClickListener);
            rainText.setOnClickListener(tabClickListener);

            temIcon.setOnClickListener(tabClickListener);
            rainIcon.setOnClickListener(tabClickListener);


            rainLineChart.setOnLineChartListener(new LineChart.OnLineChartListener() {
                @Override
                public void onDrawFinished() {
                    // Runs after the rain chart draws. With no rain days, the rain label and icon
                    // are hidden. Otherwise the hint is chosen from the chart's selectedIndex: 0,
                    // 1 and 2 have their own wording, and larger values name the number of days.
                    if (rainDays.size() == 0) {
                        rainHintText.setText("预计未来40天无降雨");
                        rainText.setVisibility(View.GONE);
                        rainIcon.setVisibility(View.GONE);
                    } else {
                        rainText.setVisibility(View.VISIBLE);
                        rainIcon.setVisibility(View.VISIBLE);
                        if (rainLineChart.selectedIndex == 0) {
                            rainHintText.setText("预计今天有降雨");
                        } else if (rainLineChart.selectedIndex == 1) {
                            if (rainDays.size() > 1) {
                                rainHintText.setText("预计明天开始出现降雨");
                            } else {
                                rainHintText.setText("预计明天有降雨");
                            }
                        } else if (rainLineChart.selectedIndex == 2) {
                            if (rainDays.size() > 1) {
                                rainHintText.setText("预计后天开始出现降雨");
                            } else {
                                rainHintText.setText("预计后天有降雨");
                            }
                        } else {
                            rainHintText.setText("预计" + rainLineChart.selectedIndex + "天后出现降雨");
                        }
                    }
                }
            });
            rainLineChart.setType(1);

            temLineChart.setOnLineChartListener(new LineChart.OnLineChartListener() {
                @Override
                public void onDrawFinished() {
                    // The average, maximum and minimum are read from the chart after it draws, so
                    // the hints match the plotted data.
                    temHintText.setText("未来40日平均气温" + temLineChart.avgTemp + WeatherDataBean.getTemSymbol() + "C");
                    temHint2Text.setText("最高温度" + temLineChart.maxTemp + WeatherDataBean.getTemSymbol() + "C,最低温度" + temLineChart.minTemp + WeatherDataBean.getTemSymbol() + "C");
                }

            });
        }
        // The lists are cleared before counting so repeated loads do not accumulate days.
        rainDays.clear();
        snowDays.clear();
        highTemDays.clear();
        lowTemDays.clear();

        cachedList.clear();
        tempCacheList.clear();

        int[] colors = new int[data.size()];

        ArrayList dailyWeathers = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            ManyWeatherDataBean weatherData = (ManyWeatherDataBean) data.get(i);
            DailyWeather dailyWeather = new DailyWeather();
            dailyWeather.setMaxTemp(Integer.valueOf(weatherData.getTem1()));
            dailyWeather.setMinTemp(Integer.valueOf(weatherData.getTem2()));

            dailyWeather.setMonth(weatherData.getMonth());
            dailyWeather.setDay(weatherData.getDay());
            dailyWeather.setWeather(weatherData.getWea());
            if ("yu".equals(weatherData.getWea_img()) || "lei".equals(weatherData.getWea_img())) {
                rainDays.add(weatherData);
            }
            if ("xue".equals(weatherData.getWea_img())) {
                snowDays.add(weatherData);
            }
            if (Integer.valueOf(weatherData.getTem1()) >= 35) {
                highTemDays.add(weatherData);
            }
            if (Integer.valueOf(weatherData.getTem2()) <= 5) {
                lowTemDays.add(weatherData);
            }
            dailyWeather.setWeatherType(weatherData.getWea_img());
            dailyWeathers.add(dailyWeather);
        }
        if (rainDays.size() > 0) {
            rainfallText.setText(rainDays.size() + "天");
        } else {
            rainfallText.setText("0天");
        }
        rainText.setText(rainDays.size() + "天降雨");
        if (snowDays.size() > 0) {
            snowText.setText(snowDays.size() + "天");
        } else {
            snowText.setText("0天");
        }

        if (lowTemDays.size() > 0) {
            lowTemText.setText(lowTemDays.size() + "天");
            temDayText.setText(lowTemDays.size() + "天低温");
        } else {
            lowTemText.setText("0天");
        }

        // The high-temperature check runs after the low one, so when both lists are non-empty the
        // label shows the high count. Example: 2 low days and 1 high day show the one-day high
        // text.
        if (highTemDays.size() > 0) {
            highTemText.setText(highTemDays.size() + "天");
            temDayText.setText(highTemDays.size() + "天高温");
        } else {
            highTemText.setText("0天");
        }

        // The combined temperature icon and label are hidden when neither list has days, matching
        // the listener doing nothing in that case.
        if (lowTemDays.size() == 0 && highTemDays.size() == 0) {
            temIcon.setVisibility(View.GONE);
            temDayText.setVisibility(View.GONE);
        } else {
            temIcon.setVisibility(View.VISIBLE);
            temDayText.setVisibility(View.VISIBLE);
        }

        rainLineChart.hasSelection = false;
        rainLineChart.setData(dailyWeathers);
        temLineChart.setData(dailyWeathers);
    }

    /**
     * yiText and jiText are filled only by loadCalendar's success callback.
     */
    private TextView yiText;
    private TextView jiText;
    /**
     * Its click listener only looks up the current page's adapter and changes nothing.
     */
    LinearLayout calendarLayout;
    FrameLayout backMonthLayout; //上一个月
    FrameLayout nextMonthLayout;//下一个月
}
