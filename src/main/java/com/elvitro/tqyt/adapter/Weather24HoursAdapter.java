/*
 * Binds hourly forecast beans to rows showing time, weather text and icon, temperature, wind and
 * air quality. Before the list is shown, markNightHours rewrites each bean's hour label into
 * "HH:00" form and sets its night flag by comparing the hour with the sunrise and sunset hours of
 * today and, after the day boundary, of the next day. It then hands the list to setData. convert
 * later reads that night flag to pick the day or night weather icon, so the marking has to run
 * before the rows are bound.
 */
package com.elvitro.tqyt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.base.BaseViewHolder;
import com.elvitro.tqyt.base.RvCommonAdapter;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.Weather24HoursBean;
import com.elvitro.tqyt.bean.WeatherDataBean;

import java.util.ArrayList;
import java.util.Calendar;

import app.utils.WeatherUtils;

public class Weather24HoursAdapter extends RvCommonAdapter<Weather24HoursBean, BaseViewHolder> {

    public Weather24HoursAdapter(Context context) {
        super(context, R.layout.item_weather_24_hours);
    }

    @Override
    public void convert(BaseViewHolder holder, Weather24HoursBean weather24HoursBean, int layoutPosition) {
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        ImageView iv_wea_img = (ImageView) holder.findView(R.id.iv_wea_img);
        TextView tv_wea = (TextView) holder.findView(R.id.tv_wea);
        TextView tv_tem = (TextView) holder.findView(R.id.tv_tem);
        TextView tv_win = (TextView) holder.findView(R.id.tv_win);
        TextView tv_win_speed = (TextView) holder.findView(R.id.tv_win_speed);
        TextView tv_air = (TextView) holder.findView(R.id.tv_air);
        // The air quality label is hidden when the bean has no AQI value; the value is still
        // passed to setAirStateView.
        if(TextUtils.isEmpty(weather24HoursBean.getAqinum())){
            tv_air.setVisibility(View.GONE);
        }
        app.weather.WeatherUtils.setAirStateView(tv_air, weather24HoursBean.getAqinum());

        tv_time.setText(weather24HoursBean.getHours());
        tv_wea.setText(weather24HoursBean.getWea());
        tv_win.setText(weather24HoursBean.getWin());
        // The wind speed text is passed through app.weather.WeatherUtils.cleanCityName before
        // display.
        tv_win_speed.setText(app.weather.WeatherUtils.cleanCityName(weather24HoursBean.getWin_speed()));
        // Temperature text is written only when getTem() is non-null, and the symbol from
        // WeatherDataBean.getTemSymbol() is appended to it.
        if(weather24HoursBean.getTem()!=null){
            tv_tem.setText(weather24HoursBean.getTem() + WeatherDataBean.getTemSymbol());
        }
        // The night flag comes from markNightHours, so the same wea_img code can give a different
        // icon for day and night hours.
        iv_wea_img.setImageResource(WeatherUtils.getWeatherIcon(weather24HoursBean.getWea_img(), weather24HoursBean.isNight()));
    }

    // 根据日出日落时间标记每小时是否为夜间，然后刷新列表
    public void markNightHours(ManyWeatherDataBean bean_today, ManyWeatherDataBean bean_next,
                               ArrayList<Weather24HoursBean> hourlyList,
                               boolean scrollToCurHour, RecyclerView weather24HoursRv){
        // Any exception, such as a null bean_today or an hour label that is not a number, ends the
        // marking where it happened. Beans before that point keep their new flags, and setData
        // below still runs.
        try{
            String sunriseToday = bean_today.getSunrise();
            // Only the hour part of "HH:mm" is kept; for example "06:12" gives 6.
            int todaySunrise = Integer.parseInt(sunriseToday.split(":")[0]);
            String sunsetToday = bean_today.getSunset();
            int todaySunset = Integer.parseInt(sunsetToday.split(":")[0]);

            int lastHour;
            int nextSunrise = 0;
            int nextSunset = 0;
            boolean isCurrentDay = true;

            Calendar cal = Calendar.getInstance();
            // With no next-day bean both values stay 0, and the branch below then uses today's
            // window for every hour.
            nextSunrise = bean_next != null ? Integer.parseInt(bean_next.getSunrise().split(":")[0]) : nextSunrise;
            nextSunset = bean_next != null ? Integer.parseInt(bean_next.getSunset().split(":")[0]) : nextSunset;

            // Logs the whole list as JSON under the tag "Map" at error level, before the labels
            // are rewritten.
            Log.e("Map", "getManyDaysWeather:" + new Gson().toJson(hourlyList));

            lastHour = 0;
            for (int i = 0; i < hourlyList.size(); i++) {
                Weather24HoursBean weather24HoursBean = hourlyList.get(i);
                // A label such as "14时" is rewritten in place on the bean to "14:00".
                if (weather24HoursBean.getHours().contains("时")) {
                    weather24HoursBean.setHours(weather24HoursBean.getHours().split("时")[0] + ":00");
                }
                // Labels that contain "/" leave lastHour unchanged, so they are judged with the
                // previous entry's hour.
                if (!weather24HoursBean.getHours().contains("/")) {
                    lastHour = Integer.parseInt(weather24HoursBean.getHours().split(":")[0]);
                }

                // Today's window is used when there is no next-day data, or for the first entry
                // when its hour is 0. The comparisons are strict: with sunrise 6 and sunset 18,
                // hour 7 is day, while hours 6 and 18 are night.
                if (bean_next == null || (lastHour == 0 && i == 0)) {
                    if (lastHour > todaySunrise && lastHour < todaySunset) {
                        weather24HoursBean.setNight(false);
                    } else {
                        weather24HoursBean.setNight(true);
                    }
                } else {
                    // A "/" label or hour 0 marks the day boundary. That entry is set to night,
                    // and isCurrentDay becomes false and is never set back, so every later hour is
                    // judged against the next day's window.
                    if(weather24HoursBean.getHours().contains("/") || lastHour == 0){
                        weather24HoursBean.setNight(true);
                        isCurrentDay = false;
                    }else{
                        if (isCurrentDay) {
                            if (lastHour > todaySunrise && lastHour < todaySunset) {
                                weather24HoursBean.setNight(false);
                            } else {
                                weather24HoursBean.setNight(true);
                            }
                        } else {
                            // Example: with next-day sunrise 5 and sunset 19, hour 5 is night and
                            // hour 6 is day.
                            if (lastHour > nextSunrise && lastHour < nextSunset) {
                                weather24HoursBean.setNight(false);
                            } else {
                                weather24HoursBean.setNight(true);
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
        }
        // Runs whether or not the loop finished, so the list is always handed over.
        setData(hourlyList);
    }
}
