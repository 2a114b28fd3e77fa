/*
 * Hosts the app's three main pages in a pager driven by a tab radio group: weather, day and air
 * pages sit at positions 0, 1 and 2. The checked-change listener maps each tab id to the matching
 * position. onCreate must find the pager and tab group before initFragments and the listener use
 * them. Location tracking is stopped both on destroy and on the back-key exit path, which needs
 * two presses within two seconds.
 */
package com.elvitro.tqyt.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.adapter.ViewPageFragmentAdapter;
import com.elvitro.tqyt.fragment.AirFragment;
import com.elvitro.tqyt.fragment.DayFragment;
import com.elvitro.tqyt.fragment.WeatherManagerFragment;
import com.elvitro.tqyt.view.NoScrollViewPager;

import java.util.ArrayList;

import ads.AdSwitch;

import app.utils.StatusBarUtil;
import app.utils.ToastUtil;

import app.utils.LocationHelper;

public class MainActivity extends BaseActivitySimple {

    private NoScrollViewPager viewPager;
    /**
     * Filled in onCreate and made public static so other classes can read the status bar height.
     * It stays 0 until a MainActivity has been created.
     */
    public static int statusBarHeight;
    private ViewPageFragmentAdapter pagerAdapter;
    private RadioGroup tabGroup;
    public WeatherManagerFragment weatherFragment;
    private AirFragment airFragment;
    private DayFragment dayFragment;
    /**
     * Insertion order is the page order, so it must stay in step with the tab ids handled in
     * onCreate.
     */
    private ArrayList fragments;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always falls outside the two-second window.
     */
    private long preTime = 0;

    private void initFragments() {
        fragments = new ArrayList();

        weatherFragment = new WeatherManagerFragment();
        fragments.add(weatherFragment);

        airFragment = new AirFragment();
        dayFragment = new DayFragment();
        fragments.add(dayFragment);
        fragments.add(airFragment);

        pagerAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive off screen, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initStatusBar() {
        setLightStatusBar(false);
    }

    public void selectTab(int position) {
        ((RadioButton) tabGroup.getChildAt(position)).setChecked(true);
        viewPager.setCurrentItem(position, false);
    }

    public void setLightStatusBar(boolean isLightStyle) {
        StatusBarUtil.setStatusBarStyle(this, isLightStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initStatusBar();

        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);

        viewPager = findViewById(R.id.view_pager);
        tabGroup = findViewById(R.id.rb_array);

        viewPager.setNoScroll(true);

        initFragments();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                if (checkedId == R.id.rb_weather) {
                    viewPager.setCurrentItem(0, false);
                }else if (checkedId == R.id.rb_day) {
                    viewPager.setCurrentItem(1, false);
                }else if (checkedId == R.id.rb_air) {
                    viewPager.setCurrentItem(2, false);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (LocationHelper.isEnabled()) {
            LocationHelper.getInstance(MainActivity.this).stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press-down of the back key is handled here; every other key or action goes to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, so the second press
            // exits. A press 2,500 ms after the first only shows the hint again and restarts the
            // window.
            if ((System.currentTimeMillis() - preTime) > 2000) {
                ToastUtil.showSystemToast(this, getString(R.string.press_again_exit));
                preTime = System.currentTimeMillis();
            } else {
                if (LocationHelper.isEnabled()) {
                    LocationHelper.getInstance(MainActivity.this).stop();
                }

                AdSwitch.decrementOpenAdCount(this);

               this.finish();
               System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
