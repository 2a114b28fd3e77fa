/*
 * Shows the daily forecast list, one row per day. Each row shows the day label, date, weather text
 * and icon, the temperature range and an air-state label, and hides the divider under the last
 * row.
 */
package com.elvitro.tqyt.adapter;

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

public class ManyDaysWeatherAdapter extends BaseQuickAdapter<ManyWeatherDataBean, BaseViewHolder> {

    public ManyDaysWeatherAdapter() {
        super(R.layout.item_many_days_weather);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManyWeatherDataBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_wea_img = helper.getView(R.id.iv_wea_img);
        TextView tv_wea = helper.getView(R.id.tv_wea);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_tem = helper.getView(R.id.tv_tem);
        ImageView iv_wea_img2 = helper.getView(R.id.iv_wea_img2);
        TextView tv_wea2 = helper.getView(R.id.tv_wea2);
        TextView tv_win = helper.getView(R.id.tv_win);
        TextView tv_wind_level = helper.getView(R.id.tv_wind_level);
        TextView tv_air = helper.getView(R.id.tv_air);
        View view_line = helper.getView(R.id.view_line);

        // Rows whose week text is null or empty are skipped, and their views keep whatever they
        // were last bound with.
        if (!TextUtils.isEmpty(item.getWeek())) {
            tv_wea.setText(item.getWea());
            // The icon lookup is in app.utils.WeatherUtils. The night flag comes from
            // app.weather.WeatherUtils. The two classes share a simple name, so the first is
            // written out in full.
            iv_wea_img.setImageResource(app.utils.WeatherUtils.getWeatherIcon(item.getWea_img(), WeatherUtils.isNightTime()));
            tv_date.setText(item.getWeaDate());
            // Rows 0 and 1 read "today" (今天) and "tomorrow" (明天). Later rows get a weekday name
            // localized from the bean's week value.
            if (helper.getLayoutPosition() == 0) {
                tv_time.setText("今天");
            } else if (helper.getLayoutPosition() == 1) {
                tv_time.setText("明天");
            } else {
                tv_time.setText(WeatherUtils.getLocalizedWeekday(mContext, item.getWeek()));
            }
            // Shows tem1 and tem2 joined by "/" with the shared temperature symbol appended.
            tv_tem.setText(item.getTem1()+"/"+ item.getTem2() + WeatherDataBean.getTemSymbol());
            WeatherUtils.setAirStateView(tv_air,item.getAir());
            // Only the row at the last data index hides its divider. All other rows set it visible
            // again, because recycled views may have had it hidden.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                view_line.setVisibility(View.GONE);
            }else {
                view_line.setVisibility(View.VISIBLE);
            }
        }


    }
}
