/*
 * Binds one cell per day in a horizontal day strip, built on BaseQuickAdapter. Each cell gets a
 * highlighted background when it is the selected position. Days whose isAfter flag is set show
 * their icon and high and low temperatures in normal colours; the other days are greyed out and
 * their icon and temperatures are hidden. The date label is the lunar text when present, otherwise
 * the month on the first day of a month, "今天" for the current date, or the day number.
 * setSelectedPosition stores the selection and rebinds every cell.
 */
package com.elvitro.tqyt.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.WeatherDataBean;

import app.utils.WeatherUtils;

public class WeatherDayAdapter extends BaseQuickAdapter<ManyWeatherDataBean, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no cell is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public WeatherDayAdapter() {
        super(R.layout.item_weather_day);
    }

    @Override
    protected void convert(BaseViewHolder holder, ManyWeatherDataBean itemData) {
        RelativeLayout ll_item = holder.getView(R.id.ll_item);
        TextView tv_date = holder.getView(R.id.tv_date);
        ImageView iv_wea_img = holder.getView(R.id.iv_wea_img);
        TextView tv_tem = holder.getView(R.id.tv_tem);
        TextView tv_tem1 = holder.getView(R.id.tv_tem1);

        // Resource 0 removes the background, so a recycled cell does not keep an old highlight.
        if(selectedPosition == holder.getLayoutPosition()){
            ll_item.setBackgroundResource(R.drawable.weather_day_tab);
        }else{
            ll_item.setBackgroundResource(0);
        }

        if(itemData.getWea_img() != null){
            // The night flag comes from one argument-free call,
            // app.weather.WeatherUtils.isNightTime(), rather than from the day being bound.
            iv_wea_img.setImageResource(WeatherUtils.getWeatherIcon(itemData.getWea_img(), app.weather.WeatherUtils.isNightTime()));
        }else{
            // Clears the image so a recycled cell does not keep the previous day's icon.
            iv_wea_img.setImageDrawable(null);
        }
        if(itemData.isAfter()){
            tv_date.setTextColor(Color.parseColor("#333333"));
            tv_tem.setTextColor(Color.parseColor("#666666"));
            tv_tem1.setTextColor(Color.parseColor("#666666"));

            tv_tem.setVisibility(View.VISIBLE);
            tv_tem1.setVisibility(View.VISIBLE);
            iv_wea_img.setVisibility(View.VISIBLE);
        }else{
            tv_date.setTextColor(Color.parseColor("#999999"));
            tv_tem.setTextColor(Color.parseColor("#999999"));
            tv_tem1.setTextColor(Color.parseColor("#999999"));

            tv_tem.setVisibility(View.GONE);
            tv_tem1.setVisibility(View.GONE);
            iv_wea_img.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(itemData.getLunar())){
            tv_date.setText(itemData.getLunar());
        }else{
            // getDay() is parsed as an Integer, so a value that is not a number throws here. The
            // first-of-month check runs before the today check: day "1" with month "5" shows "5月",
            // even when that day is today.
            if ((Integer.valueOf(itemData.getDay())) == 1) {
                tv_date.setText(itemData.getMonth() + "月");
            } else if (itemData.isCurDate()) {
                tv_date.setText("今天");
            } else {
                // Going through Integer drops leading zeros, so "07" shows as "7".
                tv_date.setText(Integer.valueOf(itemData.getDay()) + "");
            }
        }
        // The temperatures are written only for shown days that have tem1. Otherwise the recycled
        // views are cleared.
        if(itemData.isAfter() && !TextUtils.isEmpty(itemData.getTem1())){
            tv_tem.setText(itemData.getTem1() + WeatherDataBean.getTemSymbol());
            tv_tem1.setText(itemData.getTem2() + WeatherDataBean.getTemSymbol());
        }else{
            tv_tem.setText("");
            tv_tem1.setText("");
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * notifyDataSetChanged rebinds every cell, which also removes the highlight from the
     * previously selected one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
