/*
 * Shows a nationwide ranking list, of air quality when the "type" extra is 0 and of temperature
 * otherwise, with top and bottom summary slots above it. Data comes either from a RankingBean
 * passed in the intent or from a request to the rank URL. Both paths end in showRanking, which
 * fills the adapter, the summary slots and the positions the max and min icons jump to. Tapping a
 * sort control flips sortType, recolors the arrows and reloads, and both controls stay disabled
 * while a request is pending.
 */
package com.elvitro.tqyt.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.adapter.RankingAdapter;
import com.elvitro.tqyt.bean.RankingBean;

import java.util.HashMap;
import java.util.Map;

import app.common.ApiConstants;
import app.common.CollectionUtils;
import app.common.RequestConfig;
import app.common.ResultCallback;
import app.common.WeatherApi;

import app.utils.StatusBarUtil;

import app.weather.WeatherUtils;

public class RankingActivity extends com.elvitro.tqyt.base.BaseActivity {

    private TextView typeTextView;
    private TextView minTvNum;
    private TextView minTvTitle;
    private TextView minTvCity;
    private TextView maxTvNum;
    private TextView maxTvTitle;
    private TextView maxTvCity;
    private ImageView ivMax;
    private ImageView ivMin;
    private ImageView ivAscen;
    private ImageView ivDrop;
    private LinearLayout llType;
    private RecyclerView listView;
    private RankingAdapter adapter;
    private TextView updateTimeTxt;

    private String city;
    private String province;
    /**
     * 0 asks the server for ascending order, and 1 sends no order parameter. In showRanking this
     * value decides which end of the list fills each summary slot.
     */
    private int sortType = 0;
    /**
     * 0 for the air-quality ranking, anything else for temperature. It is read once from the
     * "type" extra.
     */
    private int rankType = 0;
    RankingBean rankingBean;

    /**
     * Adapter positions the min and max icons scroll to. Only showRanking sets them, and only for
     * the air ranking; otherwise they stay 0.
     */
    int minPosition;
    int maxPosition;
    /**
     * Lets only the first displayed result scroll to the user's city; later reloads jump to the
     * top instead.
     */
    boolean firstLoad = true;

    private void loadRanking() {
        // Both sort controls stay disabled until the callback runs on success or error, so
        // repeated taps cannot start overlapping requests.
        typeTextView.setEnabled(false);
        llType.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        // Only ascending order is requested explicitly; for sortType 1 the params map stays empty.
        if (sortType == 0) {
            params.put("order", "asc");
        }
        WeatherApi.requestWeatherFromCache(this, new RequestConfig.RequestConfigBuilder().withParams(params).withUrl(ApiConstants.aqiRankUrl).build(), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                String result = (String) data;

                RankingBean bean = new Gson().fromJson(result, RankingBean.class);
                // When parsing yields null, nothing is redrawn and the previous list stays on
                // screen.
                rankingBean = bean;
                if (rankingBean != null) {
                    showRanking(rankingBean);
                }
                typeTextView.setEnabled(true);
                llType.setEnabled(true);
            }

            @Override
            public void onError(String errorMessage) {
                typeTextView.setEnabled(true);
                llType.setEnabled(true);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }


    @Override
    public void initView() {
        super.initView();
        typeTextView = findViewById(R.id.tv_type);
        minTvNum = findViewById(R.id.tv_min_num);
        minTvCity = findViewById(R.id.tv_min_city);
        minTvTitle = findViewById(R.id.tv_min_title);
        maxTvNum = findViewById(R.id.tv_max_num);
        maxTvCity = findViewById(R.id.tv_max_city);
        maxTvTitle = findViewById(R.id.tv_max_title);
        ivDrop = findViewById(R.id.iv_drop);
        ivAscen = findViewById(R.id.iv_ascen);
        ivMin = findViewById(R.id.iv_min);
        ivMax = findViewById(R.id.iv_max);
        llType = findViewById(R.id.ll_type);
        listView = findViewById(R.id.rv_list);
        updateTimeTxt = findViewById(R.id.tv_time);


        // The same "type" extra that is read below as rankType chooses the title here.
        setTitleBar(false, getIntent().getIntExtra("type", 0) == 0 ? "全国空气排行" : "全国气温排行", null, null, R.drawable.icon_back_black, 0, null);
        setTitleBackground(R.color.white);
        StatusBarUtil.setStatusBarStyle(this, true);

        rankType = getIntent().getIntExtra("type", 0);
        city = getIntent().getStringExtra("city");
        province = getIntent().getStringExtra("provinces");

        // A bean passed by the caller is shown at once without any request; without one,
        // loadRanking fetches the data.
        rankingBean = (RankingBean) getIntent().getSerializableExtra("rankingBean");

        adapter = new RankingAdapter();
        adapter.setRankMode(rankType);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        if (rankType == 0) {
            maxTvTitle.setText("空气最优城市");
            minTvTitle.setText("空气最差城市");
            typeTextView.setText("AQI");
            // The air ranking starts with sort 0. The temperature ranking starts with sort 1 and
            // also gets fixed tints for its max and min icons.
            updateSortIcons(0);
        } else {
            maxTvTitle.setText("温度最高城市");
            minTvTitle.setText("温度最低城市");
            typeTextView.setText("温度");
            ivMax.setColorFilter(Color.parseColor("#f5b937"));
            ivMin.setColorFilter(Color.parseColor("#64a7f6"));
            updateSortIcons(1);
        }

        if (rankingBean != null) {
            showRanking(rankingBean);

        } else {
            loadRanking();
        }

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between 0 and 1, so each tap reverses the requested order and refetches.
                // The label below does exactly the same.
                sortType = (sortType == 1) ? 0 : 1;
                updateSortIcons(sortType);
                loadRanking();
            }
        });

        typeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = (sortType == 1) ? 0 : 1;
                updateSortIcons(sortType);
                loadRanking();
            }
        });

        ivMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is nothing to scroll to before any data has arrived.
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    return;
                }

                listView.scrollToPosition(maxPosition);
            }
        });

        ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    return;
                }

                listView.scrollToPosition(minPosition);
            }
        });

    }

    public void updateSortIcons(int sort) {
        // Also stores the value, so a call to this method alone changes the sort state.
        sortType = sort;
        if (sortType == 0) {
            ivAscen.setColorFilter(Color.parseColor("#2196F3"));
            ivDrop.setColorFilter(Color.parseColor("#666666"));
        } else {
            ivAscen.setColorFilter(Color.parseColor("#666666"));
            ivDrop.setColorFilter(Color.parseColor("#2196F3"));
        }
    }

    public void showRanking(RankingBean rankingBean) {
        if (rankingBean == null) {
            return;
        }
        updateTimeTxt.setText(rankingBean.getUpdate_time());
        // On a null or empty list only the update time changes, and the adapter keeps its old
        // content.
        if (!CollectionUtils.isEmpty(rankingBean.getList())) {
            adapter.setNewData(rankingBean.getList());

            // The summary cities, values, icon tints and jump positions are filled only for the
            // air ranking. For temperature, only the list itself is updated.
            if (rankType == 0) {
                // In ascending order the first entry fills the max slot and the last entry the min
                // slot; the other order swaps the ends. Example with 300 entries: sort 0 gives
                // maxPosition 0 and minPosition 299, and sort 1 gives maxPosition 299 and
                // minPosition 0.
                if (sortType == 0) {
                    maxTvCity.setText(rankingBean.getList().get(0).getCity());
                    minTvCity.setText(rankingBean.getList().get(rankingBean.getList().size() - 1).getCity());
                    WeatherUtils.setAirStateWithValue(maxTvNum, CollectionUtils.formatAqi(rankingBean.getList().get(0).getAqi()));
                    WeatherUtils.setAirStateWithValue(minTvNum, CollectionUtils.formatAqi(rankingBean.getList().get(rankingBean.getList().size() - 1).getAqi()));

                    ivMax.setColorFilter(WeatherUtils.getAirIndexColor(rankingBean.getList().get(0).getAqi()));
                    ivMin.setColorFilter(WeatherUtils.getAirIndexColor(rankingBean.getList().get(rankingBean.getList().size() - 1).getAqi()));

                    minPosition = rankingBean.getList().size() - 1;
                    maxPosition = 0;
                } else {
                    maxTvCity.setText(rankingBean.getList().get(rankingBean.getList().size() - 1).getCity());
                    minTvCity.setText(rankingBean.getList().get(0).getCity());
                    WeatherUtils.setAirStateWithValue(maxTvNum, CollectionUtils.formatAqi(rankingBean.getList().get(rankingBean.getList().size() - 1).getAqi()));
                    WeatherUtils.setAirStateWithValue(minTvNum, CollectionUtils.formatAqi(rankingBean.getList().get(0).getAqi()));

                    ivMax.setColorFilter(WeatherUtils.getAirIndexColor(rankingBean.getList().get(rankingBean.getList().size() - 1).getAqi()));
                    ivMin.setColorFilter(WeatherUtils.getAirIndexColor(rankingBean.getList().get(0).getAqi()));

                    minPosition = 0;
                    maxPosition = rankingBean.getList().size() - 1;
                }

                // The field is already set whenever showRanking is reached from initView or
                // loadRanking. In practice, firstLoad alone chooses between scrolling to the city
                // and scrolling to the top.
                if (firstLoad && this.rankingBean != null) {
                    firstLoad = false;

                    scrollToCity();

                } else {
                    listView.scrollToPosition(0);
                }
            }

        }


    }

    private void scrollToCity() {
        if (rankingBean != null) {
            // Defaults to the top when no entry matches; if several entries match, the last one
            // wins.
            int index = 0;
            if (!CollectionUtils.isEmpty(rankingBean.getList())) {
                for (int i = 0; i < rankingBean.getList().size(); i++) {
                    RankingBean rankingInfo = rankingBean.getList().get(i);
                    // Both city and province must match, so two cities with the same name in
                    // different provinces are told apart.
                    if (rankingInfo.getCity().equals(city) && rankingInfo.getProvince().equals(province)) {
                        index = i;
                    }
                }
            }
            listView.scrollToPosition(index);
        }
    }
}
