/*
 * Shows one column per daily air-quality forecast in a horizontal list, with four columns across
 * the usable width. Each column gets a day label, the forecast date, the formatted AQI number and
 * a state label that WeatherUtils colours from the same formatted value.
 */
package com.elvitro.tqyt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;

import app.common.CollectionUtils;

import app.utils.DensityUtils;

import app.utils.LunarCalendar;

import app.weather.WeatherUtils;

public class Air5DayAdapter extends BaseQuickAdapter<ManyWeatherDataBean, BaseViewHolder> {

    public int itemWidth;

    public Air5DayAdapter(Context context) {
        super(R.layout.item_air_day);
        // Subtracts 30dp of margin and splits the rest four ways. For example, (1080 - 90) / 4 =
        // 247px on a 1080px, density-3 screen.
        itemWidth = (DensityUtils.getScreenWidth(context) -DensityUtils.dp2px(context,30f))/4;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManyWeatherDataBean item) {
        // Positions 0 and 1 read "today" (今天) and "tomorrow" (明天). Later positions get a weekday
        // text that LunarCalendar derives from the item's date, so the data must start with the
        // current day.
        if(helper.getLayoutPosition()==0){
            helper.setText(R.id.tv_date,"今天");
        }else if(helper.getLayoutPosition()==1){
            helper.setText(R.id.tv_date,"明天");
        }else{
            helper.setText(R.id.tv_date,LunarCalendar.getWeekText(item.getDate()));
        }
        helper.setText(R.id.tv_time, item.getWeaDate());
        // The air value is turned into a string before formatAqi, and the result is concatenated
        // with "" for setText.
        helper.setText(R.id.tv_air, CollectionUtils.formatAqi("" + item.getAir())+"");
        TextView textView = helper.getView(R.id.tv_air_state);
        // The state label is given the same formatted value as the number above it, so the two
        // stay consistent.
        WeatherUtils.setAirStateView(textView,CollectionUtils.formatAqi("" + item.getAir()));

         LinearLayout linearLayout = helper.getView(R.id.ll_item);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Forces each column to itemWidth through the row's existing layout params.
        layoutParams.width = itemWidth;

    }

}
