/*
 * Shows one row per hourly air-quality reading in a horizontal list, with each row one fifth of
 * the usable screen width. The first row is labelled "now" (现在), and a value given through
 * setSelectedAqi can replace its reading. Every other row shows its own hour and reading. Each
 * reading drives both the number text and the coloured state label.
 */
package com.elvitro.tqyt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.Weather24HoursBean;

import app.utils.DensityUtils;

import app.weather.WeatherUtils;

public class Air24HoursAdapter extends BaseQuickAdapter<Weather24HoursBean, BaseViewHolder> {

    public int itemWidth;
    /**
     * When this holds any value other than -1, it replaces the first row's AQI in both the number
     * and the state label.
     */
    private int selectedAqi = -1; // -1 时使用条目自身数据

    public Air24HoursAdapter(Context context) {
        super(R.layout.item_air_hours);

        // Subtracts 30dp of side space and splits the rest five ways. For example, a 1080px screen
        // at density 3 gives (1080 - 90) / 5 = 198px.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30f)) / 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, Weather24HoursBean item) {
        TextView textView = helper.getView(R.id.tv_air_state);
        // Only layout position 0 gets the "now" label and the override, so the override depends on
        // that reading being first in the data.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_time,"现在");

            if(selectedAqi != -1){
                helper.setText(R.id.tv_air, selectedAqi+"");
                WeatherUtils.setAirStateView(textView,selectedAqi+"");

            }else {
                helper.setText(R.id.tv_air, item.getAqinum());
                WeatherUtils.setAirStateView(textView,item.getAqinum());

            }
        } else {
            helper.setText(R.id.tv_time, item.getHours());
            helper.setText(R.id.tv_air, item.getAqinum());
            WeatherUtils.setAirStateView(textView,item.getAqinum());

        }

        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Writes itemWidth into the row's existing layout params, so every row gets the same fixed
        // column width.
        layoutParams.width = itemWidth;
    }

    /**
     * Calls notifyDataSetChanged so that row 0 is rebound with the new value. Passing -1 brings
     * back the item's own reading.
     */
    public void setSelectedAqi(int aqi){
        selectedAqi = aqi;
        notifyDataSetChanged();
    }
}
