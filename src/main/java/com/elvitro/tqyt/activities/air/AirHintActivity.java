/*
 * Explains one air pollutant. The intent's "title" picks an AirPollutant, whose levels fill a list
 * through AirHintAdapter and whose health effect, source, unit and name fill the text views. The
 * seek bar runs from 0 to the upper bound of the sixth level's "low-high" unit string. When an
 * "air" reading is passed, it is placed on the bar and coloured with the level whose range
 * contains it.
 */
package com.elvitro.tqyt.activities.air;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.tqyt.R;
import com.elvitro.tqyt.activities.BaseActivitySimple;
import com.elvitro.tqyt.view.AlignTextView;
import com.elvitro.tqyt.view.RangeSeekBar.RangeSeekBar;

import air.quality.AirPollutant;

import app.utils.StatusBarUtil;

public class AirHintActivity extends BaseActivitySimple {
    private ImageView backView;
    private TextView titleView;
    private RelativeLayout titleLayout;
    private RangeSeekBar seekBar;
    private AlignTextView sourceView;
    private AlignTextView healthView;
    private RecyclerView recyclerView;
    AirHintAdapter adapter;
    AirPollutant airInfo;
    private TextView unitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_hint);
        backView = findViewById(R.id.action_back);
        titleView = findViewById(R.id.action_title);
        titleLayout = findViewById(R.id.rl_title);
        seekBar = findViewById(R.id.sb_single);
        sourceView = findViewById(R.id.tv_laiyuan);
        healthView = findViewById(R.id.tv_jiankang);
        recyclerView = findViewById(R.id.rv_air);
        unitView = findViewById(R.id.tv_unit);
        StatusBarUtil.setStatusBarColor(this, R.color.white, true);

        airInfo = AirPollutant.forName(getIntent().getStringExtra("title"));
        adapter = new AirHintAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(airInfo.getLevels());

        // The sixth level (index 5) sets the bar's maximum, so levels must have at least six
        // entries. For example, a unit of "201-300" splits into "201" and "300", giving a range of
        // 0 to 300 in steps of 1.
        String lastUnit = ((AirPollutant) airInfo.getLevels().get(5)).getUnit();
        String[] split = lastUnit.split("-");
        String upper = split[1];
        int max = Integer.valueOf(upper);
        seekBar.setRange(0f, max, 1f);
        //空气质量  0-50
        if (!TextUtils.isEmpty(getIntent().getStringExtra("air")) && !"-".equals(getIntent().getStringExtra("air"))) {
            // The reading is floored before matching, so 50.7 counts as 50 and falls inside a 0-50
            // range instead of the gap before 51.
            int progress = (int) Math.floor(Float.valueOf(getIntent().getStringExtra("air")));
            for (int i = 0; i < airInfo.getLevels().size(); i++) {
                String unit = ((AirPollutant) airInfo.getLevels().get(i)).getUnit();
                String[] range = unit.split("-");
                String from = range[0];
                int low = Integer.valueOf(from);
                String to = range[1];
                int high = Integer.valueOf(to);
                // Both bounds are inclusive and the loop never breaks, so when two ranges share an
                // endpoint the later level's colour wins. A reading inside no range leaves the
                // colours unchanged.
                if (low <= progress && progress <= high) {
                    seekBar.setIndicatorBackgroundColor(getResources().getColor(((AirPollutant) airInfo.getLevels().get(i)).getColor()));
                    seekBar.setProgressColor(getResources().getColor(((AirPollutant) airInfo.getLevels().get(i)).getColor()));
                }
            }
            // Unlike the matching above, the progress uses the unfloored reading.
            seekBar.setProgress(Float.valueOf(getIntent().getStringExtra("air")));
        }
        healthView.setText(airInfo.getHealthEffect());
        sourceView.setText(airInfo.getSource());
        unitView.setText(airInfo.getUnit());
        titleView.setText(airInfo.getName());

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
