/*
 * Shows several days of weather as swipeable pages under a custom tab strip. onCreate finds the
 * views and reads a ManyWeatherDataBean from "BEAN_DATA" via initViews. setWeatherData puts the
 * city, plus the street if present, into the title and then calls populateViews. bindListeners
 * runs afterwards, so the tab-selection listener is not attached while the tabs are first built.
 * populateViews makes one WeatherDetailsFragment per day, ties the pager to the TabLayout and
 * swaps each tab for a custom weekday/date view. Finally it highlights the tab at the bean's
 * selected position.
 */
package com.elvitro.tqyt.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.adapter.ViewPageFragmentAdapter;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.fragment.WeatherDetailsFragment;

import app.utils.StatusBarUtil;
import app.weather.WeatherUtils;

import java.util.ArrayList;

/**
 * 多天天气界面
 */
public class WeatherDetManagerActivity extends AppCompatActivity {

    private ImageView backView;
    private TextView titleView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    //数据
    private ManyWeatherDataBean weatherData;
    private ArrayList fragmentList;
    private ArrayList titleList;

    /**
     * Positions 0 and 1 get fixed labels for today and tomorrow; any other position gets a
     * localized weekday. This relies on populateViews having first stored each tab's index in the
     * bean's selectedPosition.
     */
    private View createTabView(ManyWeatherDataBean bean) {

        View view = View.inflate(this, R.layout.layout_weather_details_tab, null);
        TextView tvWeek = view.findViewById(R.id.tv_week);
        TextView tvDate = view.findViewById(R.id.tv_date);
        if (bean.getSelectedPosition() == 0) {
            tvWeek.setText("今天");
        }else if (bean.getSelectedPosition() == 1){
            tvWeek.setText("明天");
        }else {
            tvWeek.setText(WeatherUtils.getLocalizedWeekday(this, bean.getWeek()));
        }
        tvDate.setText(bean.getWeaDate());
        return view;
    }

    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        if (tab == null) return;
        // Reads ll_tab from the tab's custom view, so setCustomView must already have run, as
        // populateViews ensures. Passing resource 0 clears the background.
        final View tabBackground = tab.getCustomView().findViewById(R.id.ll_tab);
        if (tabBackground == null) return;
        if (selected) {
            tabBackground.setBackgroundResource(R.drawable.weather_details_tab);
        } else {
            tabBackground.setBackgroundResource(0);
        }
    }

    public void populateViews() {
        if (weatherData == null)
            return;

        // Each day's bean is given the current title text as its city before its fragment is
        // created, so the title must be set first, which setWeatherData does.
        for (int i = 0; i < weatherData.getData().size(); i++) {
            titleList.add("");
            weatherData.getData().get(i).setCity(titleView.getText().toString());
            WeatherDetailsFragment weatherDetailsFragment = WeatherDetailsFragment.newInstance(weatherData.getData().get(i));
            // The first fragment also receives the second day's bean through setPreviousDaily,
            // which requires at least two days of data.
            if (i == 0){
                weatherDetailsFragment.setPreviousDaily(weatherData.getData().get(1));
            }
            fragmentList.add(weatherDetailsFragment);
        }

        ViewPageFragmentAdapter pageAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pageAdapter);
        // setupWithViewPager builds tabs from the adapter's titles, which are all empty strings
        // here. The custom views added below supply the visible labels.
        viewPager.setCurrentItem(weatherData.getSelectedPosition(), false);
        tabLayout.setupWithViewPager(viewPager);
        //重新赋值
        if (fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                // Each fragment is bound again to the bean at its own index once the adapter is in
                // place.
                ManyWeatherDataBean bean = weatherData.getData().get(i);
                ((WeatherDetailsFragment) fragmentList.get(i)).bindData(bean);
            }
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each day's selectedPosition is overwritten with its tab index, so createTabView
                // can tell today and tomorrow apart.
                weatherData.getData().get(i).setSelectedPosition(i);
                tab.setCustomView(createTabView(weatherData.getData().get(i)));
            }
        }
        // The page is selected again after the tabs are rebuilt. The tab is highlighted by hand
        // because the selection listener is not registered yet.
        viewPager.setCurrentItem(weatherData.getSelectedPosition(), false);
        setTabSelected(tabLayout.getTabAt(weatherData.getSelectedPosition()), true);
    }

    public void bindListeners() {
        // From here on, selection changes move the highlight background between tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置监听
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initViews() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_view);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title_text);
        titleList = new ArrayList();
        fragmentList = new ArrayList();
        StatusBarUtil.setStatusBarStyle(this, false);
        // Unchecked cast. setWeatherData reads the bean straight away, so the extra must be
        // present, and titleView must already be found.
        setWeatherData((ManyWeatherDataBean) getIntent().getSerializableExtra("BEAN_DATA"));
    }

    public void setWeatherData(ManyWeatherDataBean weatherData) {
        this.weatherData = weatherData;
        // Without a street only the city is shown; appending "" makes a null city appear as
        // "null".
        if (weatherData.getStreet() != null) {
            titleView.setText(weatherData.getCity() + " " + weatherData.getStreet());
        } else {
            titleView.setText(weatherData.getCity()+"");
        }
        populateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_det_manager);
        initViews();

        bindListeners();
    }

}
