/*
 * Shows one day's forecast from a ManyWeatherDataBean that newInstance stores as an argument.
 * onCreateView finds the views and builds the adapters, binds the stored day, then attaches the
 * life-index click listener, in that order. bindData fills the current conditions, moon, wind,
 * hourly strip, life-index grid and the solar and lunar dates, then requests the almanac for that
 * date and writes its yi and ji text when the reply arrives. bindData can also be called from
 * outside; before the views exist it only stores the day. Tapping a life index opens a reused
 * dialog whose summary line is read back from the bound views.
 */
package com.elvitro.tqyt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.adapter.LifeIndexAdapter;
import com.elvitro.tqyt.adapter.Weather24HoursAdapter;
import com.elvitro.tqyt.bean.CalendarBean;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.MoonBean;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.elvitro.tqyt.bean.WeatherLifeIndex;
import com.elvitro.tqyt.view.AlignTextView;
import com.elvitro.tqyt.view.LifeIndexDialog;
import com.elvitro.tqyt.view.NestedScrollRecyclerView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.common.ApiConstants;
import app.common.RequestConfig;
import app.common.ResultCallback;
import app.common.WeatherApi;

import app.utils.LunarCalendar;

import app.weather.WeatherUtils;

public class WeatherDetailsFragment extends BaseFragment {


    private TextView weatherText;
    private TextView temperatureText;
    private TextView humidityText;
    private TextView airText;

    private TextView uvText;
    private TextView hpaText;
    private TextView windLevelText;
    private TextView windNameText;
    private TextView sunText;

    private ImageView weatherIcon;
    private LinearLayout hpaLayout;

    private FrameLayout adContainerOne;
    private TextView daysTitleText;
    private NestedScrollRecyclerView hourlyRecycler;
    private RecyclerView lifeIndexRecycler;
    private FrameLayout adContainerTwo;

    private TextView yiText;
    private TextView jiText;
    private TextView maleDateText;
    private TextView farmersDateText;
    private LinearLayout calendarLayout;
    private AlignTextView monthDetailText;
    private TextView monthOutText;
    private TextView monthSetText;
    private TextView moonText;
    private ImageView monthPictureView;
    private LinearLayout moonLayout;

    private Weather24HoursAdapter hourlyAdapter;
    private LifeIndexAdapter lifeIndexAdapter;
    private LifeIndexDialog lifeIndexDialog;
    /**
     * Day most recently passed to bindData; showLifeIndexDialog reads its city.
     */
    private ManyWeatherDataBean dailyData;
    /**
     * Stays null until setPreviousDaily is called; bindData hands it to the hourly adapter
     * together with the current day.
     */
    private ManyWeatherDataBean previousDaily;


    /**
     * Requests the almanac for a date through the cached weather API; on success the JSON string
     * reply is parsed into a CalendarBean and its yi and ji shown, while an error leaves the
     * previous text in place.
     */
    private void fetchAlmanac(String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("date", date);
        WeatherApi.requestWeatherFromCache(getActivity(),new RequestConfig.RequestConfigBuilder().withParams(params).withUrl(ApiConstants.almanacUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                String json = (String) response;
                CalendarBean bean = new Gson().fromJson(json, CalendarBean.class);
                if (null != bean) {
                    yiText.setText(bean.getYi() + "");
                    jiText.setText(bean.getJi() + "");
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * The tapped item is looked up by position in the adapter's current data list.
     */
    private void onLifeIndexClick(BaseQuickAdapter adapter, View view, int position) {
        showLifeIndexDialog(lifeIndexAdapter.getData().get(position));
    }

    private static void onCalendarClick(View view) {
    }

    private void onDataBound() {
    }

    /**
     * The day is stored under the "daily" key, and onPrepareData reads it back from that same key
     * each time the view is created, so the two keys must match.
     */
    public static WeatherDetailsFragment newInstance(ManyWeatherDataBean daily) {
        WeatherDetailsFragment details = new WeatherDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("daily", daily);
        details.setArguments(args);
        return details;
    }

    /**
     * The dialog is created on first use and reused, with its content replaced on each tap; the
     * last argument joins the city, the weather text and the temperature range as currently shown,
     * separated by spaces.
     */
    private void showLifeIndexDialog(WeatherLifeIndex index) {
        if (lifeIndexDialog == null) {
            lifeIndexDialog = new LifeIndexDialog(getActivity());
        }
        lifeIndexDialog.setContent(index.getTitle(), index.getLevel(), index.getDesc(), dailyData.getCity() + " " + weatherText.getText().toString() + " " + temperatureText.getText().toString());
        lifeIndexDialog.show();
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Binds the day stored by newInstance every time the view is created; getArguments is
        // non-null only for fragments made through newInstance.
        bindData((ManyWeatherDataBean) getArguments().getSerializable("daily"));
    }

    @Override
    protected void onBindListeners() {
        super.onBindListeners();
        // Must run after initViews, which creates lifeIndexAdapter; before that the field is null.
        lifeIndexAdapter.setOnItemClickListener((adapter, view, position) -> onLifeIndexClick(adapter, view, position));
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        weatherText = view.findViewById(R.id.tv_weather);
        temperatureText = view.findViewById(R.id.tv_temperature);

        humidityText = view.findViewById(R.id.tv_humidity);
        airText = view.findViewById(R.id.tv_air);

        uvText = view.findViewById(R.id.tv_uv);
        hpaText = view.findViewById(R.id.tv_hpa);
        windLevelText = view.findViewById(R.id.tv_wind_level);
        windNameText = view.findViewById(R.id.tv_wind_name);
        sunText = view.findViewById(R.id.tv_sun);

        weatherIcon = view.findViewById(R.id.iv_weather);
        hpaLayout = view.findViewById(R.id.ll_weather_hpa);
        adContainerOne = view.findViewById(R.id.fl_ad1);

        daysTitleText = view.findViewById(R.id.tv_wea_days_title);
        hourlyRecycler = view.findViewById(R.id.rv_24_hour_weather);
        lifeIndexRecycler = view.findViewById(R.id.rv_life_index);
        adContainerTwo = view.findViewById(R.id.fl_ad2);
        yiText = view.findViewById(R.id.tv_yi);
        jiText = view.findViewById(R.id.tv_ji);
        maleDateText = view.findViewById(R.id.tv_male_date);
        farmersDateText = view.findViewById(R.id.tv_farmers_date);
        calendarLayout = view.findViewById(R.id.ll_calendar);
        monthDetailText = view.findViewById(R.id.tv_month_det);
        monthOutText = view.findViewById(R.id.tv_month_out);
        monthSetText = view.findViewById(R.id.tv_month_set);
        moonText = view.findViewById(R.id.tv_moon);
        monthPictureView = view.findViewById(R.id.iv_month_picture);
        moonLayout = view.findViewById(R.id.ll_moon);


        // The hourly forecast scrolls horizontally, and the life indexes form a three-column grid.
        hourlyAdapter = new Weather24HoursAdapter(getActivity());
        hourlyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hourlyRecycler.setAdapter(hourlyAdapter);

        lifeIndexAdapter = new LifeIndexAdapter();
        lifeIndexRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        lifeIndexRecycler.setAdapter(lifeIndexAdapter);


        calendarLayout.setOnClickListener(v -> onCalendarClick(v));
    }

    /**
     * Stores the day first so the dialog can use it, then returns early when weatherIcon is null,
     * which marks that initViews has not run yet. Any exception while filling views is caught and
     * dropped, so a failure partway keeps the fields already set and skips the rest, including the
     * almanac request.
     */
    public void bindData(ManyWeatherDataBean daily) {
        try {
            dailyData = daily;
            if (weatherIcon == null) {
                return;
            }
            monthOutText.setText(daily.getMoonrise());
            monthSetText.setText(daily.getMoonset());
            moonText.setText(daily.getMoonPhrase() + "");
            // Hidden for a day without a moonrise, shown again for a day with one.
            if (TextUtils.isEmpty(daily.getMoonrise())) {
                moonLayout.setVisibility(View.GONE);
            } else {
                moonLayout.setVisibility(View.VISIBLE);
            }
            // Moon text and picture come from a static map keyed by the moon-phase text; a phase
            // missing from the map leaves the previous content.
            MoonBean moonBean = MoonBean.getMoonBeanMap().get(daily.getMoonPhrase());
            if (moonBean != null) {
                monthDetailText.setText(moonBean.getContent());
                monthPictureView.setImageResource(moonBean.getIcon());
            }

            // The icon depends on the day's weather image code and on isNightTime(), which takes
            // no day argument.
            weatherIcon.setImageResource(app.utils.WeatherUtils.getWeatherIcon(daily.getWea_img(), app.weather.WeatherUtils.isNightTime()));
            weatherText.setText(daily.getWea());
            // Example: tem1 20 and tem2 12 give "20 ~ 12" followed by the temperature symbol.
            temperatureText.setText(daily.getTem1() + " ~ " + daily.getTem2() + WeatherDataBean.getTemSymbol());
            sunText.setText(daily.getSunrise() + "/" + daily.getSunset());
            // Rain, humidity and UV are written only when present, so an empty value keeps
            // whatever the view showed for a previously bound day.
            if (!TextUtils.isEmpty(daily.getRain())) {
                hpaText.setText(daily.getRain() + "%");
            }
            if (!TextUtils.isEmpty(daily.getHumidity())) {
                humidityText.setText(daily.getHumidity());
            }
            if (!TextUtils.isEmpty(daily.getUvDescription())) {
                uvText.setText(daily.getUvDescription() + "");
            }
            // An empty air value falls back to the fixed "8". Float.valueOf throws on non-numeric
            // text, which ends the bind here. Example: "35" shows the level for 35.0 followed by
            // "/35".
            String air = (TextUtils.isEmpty(daily.getAir()) ? "8" : daily.getAir());
            airText.setText(WeatherUtils.getAirLevel(Float.valueOf(air)) + "/" + air);
            // When the wind text splits into at least two parts, the first becomes the level with
            // 风 appended and the second the name; otherwise both come from the first hourly entry,
            // which needs a non-empty hours list.
            String[] split = WeatherUtils.splitByWind(daily.getWin().toString());

            if (split != null && split.length > 1) {
                windLevelText.setText(split[0] + "风");
                windNameText.setText(WeatherUtils.cleanCityName(WeatherUtils.cleanCityName(split[1])));
            } else {
                windLevelText.setText(daily.getHours().get(0).getWin());
                windNameText.setText(WeatherUtils.cleanCityName(daily.getHours().get(0).getWin_speed()));
            }
            // Passes the previous day, the hours, whether this is the first tab (selected position
            // 0) and the recycler.
            hourlyAdapter.markNightHours(daily, previousDaily, daily.getHours(), daily.getSelectedPosition() == 0, hourlyRecycler);

            lifeIndexAdapter.setNewData(daily.getIndex());
            // Heading by tab: 0 gives the next-24-hours title, 1 tomorrow's and any other position
            // that day's.
            if (daily.getSelectedPosition() == 0) {
                daysTitleText.setText("未来24小时预报");
            } else if (daily.getSelectedPosition() == 1) {
                daysTitleText.setText("明天24小时预报");
            } else {
                daysTitleText.setText("当天24小时预报");
            }
            // The date must have at least three hyphen-separated numeric parts in year, month, day
            // order; fewer parts or non-numbers throw and skip the rest of the bind.
            String[] dateParts = daily.getDate().split("-");
            Calendar calendar = Calendar.getInstance();
            // 月份从 0 开始，因此 2 表示 3 月
            calendar.set(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]) - 1, Integer.valueOf(dateParts[2]));
            String lunarDate = new LunarCalendar(calendar).toString();

            // The month and day parts are shown as written, so leading zeros stay, e.g. "03" and
            // "05" give "03月05日".
            maleDateText.setText(dateParts[1] + "月" + dateParts[2] + "日");
            farmersDateText.setText(" 农历" + lunarDate);
            // The almanac arrives after bindData returns, and its callback writes the yi and ji
            // views.
            fetchAlmanac(daily.getDate());
            onDataBound();


        } catch (Exception e) {
        }

    }

    /**
     * Only stored here; it takes effect on the next bindData call.
     */
    public void setPreviousDaily(ManyWeatherDataBean previousDaily) {
        this.previousDaily = previousDaily;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews creates the views and adapters, onPrepareData binds the
        // argument day into them, and onBindListeners needs lifeIndexAdapter.
        View rootView = inflater.inflate(R.layout.fragment_weather_details, container, false);
        initViews(rootView);
        onPrepareData();
        onBindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
