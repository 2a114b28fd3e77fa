/*
 * Pages through weather alarms passed in by the intent. onCreate reads a list of AlarmBean under
 * "BEAN_DATA" and, in the same loop, builds one inflated page and one small dot indicator per
 * alarm. The pages go to a ViewPager through ViewPage2ViewAdapter. A page-change listener calls
 * selectPoint so the highlighted dot follows the visible page. A feed ad is requested into the
 * banner container as the last step. Dots and pages share indexes, so selectPoint(i) marks the dot
 * for page i.
 */
package com.elvitro.tqyt.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.adapter.ViewPage2ViewAdapter;
import com.elvitro.tqyt.bean.AlarmBean;
import com.elvitro.tqyt.view.WrapContentHeightViewPager;

import ads.AdManager;
import app.utils.DensityUtils;
import app.utils.StatusBarUtil;
import app.weather.WeatherUtils;

import java.util.ArrayList;

public class WarningActivity extends AppCompatActivity {
    ArrayList beanList;
    LinearLayout pointLayout;
    WrapContentHeightViewPager viewPager;
    FrameLayout adContainer;
    ArrayList viewList;
    ViewPage2ViewAdapter pagerAdapter;

    /**
     * 加载广告
     */
    private void loadAd() {
        AdManager adManager = new AdManager();
        // The banner container is passed as a one-element array along with fixed arguments.
        // adContainer must already be found, which is why loadAd runs at the end of onCreate.
        adManager.showFeedAdAt(this, "9", 40, new FrameLayout[]{adContainer}, "1");


    }

    //设置导航
    public void selectPoint(int position) {
        // Every dot is reset to unselected before one is marked, so exactly one stays highlighted.
        // position must be below the child count, otherwise getChildAt returns null and the call
        // after it throws.
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            View point = pointLayout.getChildAt(i);
            point.setBackgroundResource(R.drawable.day_point_unselected);
        }
        View view = pointLayout.getChildAt(position);
        view.setBackgroundResource(R.drawable.day_point_selected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        StatusBarUtil.setStatusBarColor(this, R.color.white, true);
        beanList = (ArrayList) getIntent().getSerializableExtra("BEAN_DATA");
        pointLayout = findViewById(R.id.ll_point);
        viewPager = findViewById(R.id.view_pager);
        adContainer = findViewById(R.id.fl_ad_banner);
        findViewById(R.id.action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewList = new ArrayList();
        // beanList must be non-null. Each pass adds one 5dp square dot with a 5dp right margin and
        // one page, which keeps dots and pages in step by index.
        for (int i = 0; i < beanList.size(); i++) {
            View pointView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 5));
            params.rightMargin = DensityUtils.dp2px(this, 5);
            pointView.setLayoutParams(params);
            pointView.setBackgroundResource(R.drawable.day_point_unselected);
            pointLayout.addView(pointView);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_warning, null);
            AlarmBean data = (AlarmBean) beanList.get(i);
            ImageView photoImage = view.findViewById(R.id.iv_photo);
            TextView titleText = view.findViewById(R.id.tv_title);
            TextView contentText = view.findViewById(R.id.tv_content);
            TextView stateText = view.findViewById(R.id.tv_state);
            // The level description is shown in square brackets. The icon is chosen from both
            // alarm type and level. The title joins type, level and a fixed suffix. Appending ""
            // to the content forces a String, so a null content shows as the text "null".
            stateText.setText("[" + WeatherUtils.getWarningLevelDescription(data.getAlarm_level()) + "]");
            photoImage.setImageResource(WeatherUtils.getAlertIconOrDefault(data.getAlarm_type(), data.getAlarm_level()));
            titleText.setText(data.getAlarm_type() + data.getAlarm_level() + "预警");
            contentText.setText(data.getAlarm_content() + "");
            viewList.add(view);
        }
        // With a single alarm there is nothing to page between, so the dot row is hidden.
        if (beanList.size() == 1) {
            pointLayout.setVisibility(View.GONE);
        }
        pagerAdapter = new ViewPage2ViewAdapter(this, viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is not called for the page shown first, so the first dot is marked here by
        // hand.
        selectPoint(0);
        loadAd();
    }
}
