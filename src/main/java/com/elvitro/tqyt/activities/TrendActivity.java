/*
 * Shows a list of dates for one weather category chosen by the launching intent. onCreate reads a
 * serialized list under "BEAN_DATA" and an int "TYPE", and uses the type to pick the title text
 * and the empty-state hint text. The list is then handed to a TrendAdapter inside a vertical
 * RecyclerView. The hint view is made visible only when the list is empty, and the adapter
 * receives data only when it is not.
 */
package com.elvitro.tqyt.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.adapter.TrendAdapter;

import app.common.CollectionUtils;
import app.utils.StatusBarUtil;

import java.util.ArrayList;

public class TrendActivity extends AppCompatActivity {
    ArrayList dataList;
    TextView titleView;
    TextView hintView;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        StatusBarUtil.setStatusBarColor(this, R.color.white, true);
        findViewById(R.id.action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Unchecked cast of the serialized extra to a raw ArrayList; each later use of the list
        // goes through CollectionUtils.isEmpty before touching it.
        dataList = (ArrayList) getIntent().getSerializableExtra("BEAN_DATA");
        //0高温   1低温  2降雨  3降雪
        int type = getIntent().getIntExtra("TYPE", 0);
        recyclerView = findViewById(R.id.rv_list);
        titleView = findViewById(R.id.action_title);
        hintView = findViewById(R.id.tv_hint);
        // A TYPE outside 0 to 3 matches no case, so the title and hint keep their layout defaults;
        // a missing TYPE falls back to 0 and selects the first case.
        switch (type) {
            case 0:
                titleView.setText("高温日期");
                if (CollectionUtils.isEmpty(dataList)) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("暂无高温日期");
                }
                break;
            case 1:
                titleView.setText("低温日期");
                if (CollectionUtils.isEmpty(dataList)) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("暂无低温日期");
                }
                break;
            case 2:
                titleView.setText("降雨日期");
                if (CollectionUtils.isEmpty(dataList)) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("暂无降雨日期");
                }
                break;
            case 3:
                titleView.setText("降雪日期");
                if (CollectionUtils.isEmpty(dataList)) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("暂无降雪日期");
                }
                break;
        }
        // The adapter is attached even when there is no data, so an empty list sits alongside the
        // visible hint.
        TrendAdapter trendAdapter = new TrendAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(trendAdapter);

        // When the list is empty, setNewData is skipped and the adapter keeps its initial
        // contents.
        if (!CollectionUtils.isEmpty(dataList)) {
            trendAdapter.setNewData(dataList);
        }
    }
}
