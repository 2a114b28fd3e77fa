/*
 * Shows the daily trend list, one row per day. Each row gets a weather icon, a weekday coloured
 * differently for Saturday (周六) and Sunday (周日), either "today" (今天) or month/day, an optional
 * lunar date, and the temperature range with the weather text.
 */
package com.elvitro.tqyt.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.WeatherDataBean;


import app.weather.WeatherUtils;

public class TrendAdapter extends BaseQuickAdapter<ManyWeatherDataBean, BaseViewHolder> {

    public TrendAdapter() {
        super(R.layout.item_trend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManyWeatherDataBean item) {
        TextView tv_date = helper.getView(R.id.tv_date);
        ImageView iv_wea_img = helper.getView(R.id.iv_wea_img);
        TextView tv_tem = helper.getView(R.id.tv_tem);
        TextView tv_wea = helper.getView(R.id.tv_wea);
        TextView tv_lunar = helper.getView(R.id.tv_lunar);
        TextView tv_week = helper.getView(R.id.tv_week);
        // When the image key is null the icon is not set, so a recycled row keeps its previous
        // icon.
        if(item.getWea_img()!=null){
            iv_wea_img.setImageResource(app.utils.WeatherUtils.getWeatherIcon(item.getWea_img(), WeatherUtils.isNightTime()));
        }
        // Matches the exact weekend strings, and null is handled by calling equals on the literal.
        // Any other value gets the default gray.
        if ("周六".equals(item.getWeekText()) || "周日".equals(item.getWeekText())) {
            tv_week.setTextColor(Color.parseColor("#2196F3"));
        } else {
            tv_week.setTextColor(Color.parseColor("#999999"));
        }
        tv_week.setText(item.getWeekText());
        if (item.isCurDate()) {
            tv_date.setText("今天");
        } else {
            // For example, month 7 and day 15 give "7/15".
            tv_date.setText(item.getMonth() + "/" + item.getDay());
        }
        // The lunar line is hidden when empty, so rows without a lunar date collapse that space.
        if (!TextUtils.isEmpty(item.getLunar())) {
            tv_lunar.setText(item.getLunar());
            tv_lunar.setVisibility(View.VISIBLE);
        } else {
            tv_lunar.setVisibility(View.GONE);
        }

        // Temperature and weather text are written only when tem1 is present, for example "30~22"
        // plus the temperature symbol.
        if (!TextUtils.isEmpty(item.getTem1())) {
            tv_tem.setText(item.getTem1() + "~" + item.getTem2() + WeatherDataBean.getTemSymbol());
            tv_wea.setText(item.getWea());
        }

    }
}
