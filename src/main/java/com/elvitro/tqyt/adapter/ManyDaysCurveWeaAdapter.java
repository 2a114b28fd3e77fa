/*
 * Turns each list item's nested daily forecasts into WeatherChartItem entries and draws them as a
 * curve chart in a ZzWeatherView that is wider than the screen. For each day it copies the labels,
 * weather icons, day and night temperatures, wind and air values. Wind is taken from the split
 * wind text when that has two parts, and otherwise from the raw wind list and the separate speed
 * field. Clicks on chart columns are forwarded to whatever listener was given through
 * setOnWeatherItemClickListener.
 */
package com.elvitro.tqyt.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.view.weather.WeatherItemView;
import com.elvitro.tqyt.view.weather.ZzWeatherView;

import java.util.ArrayList;
import java.util.List;

import app.utils.DensityUtils;
import chart.WeatherChartItem;

import app.weather.WeatherUtils;

public class ManyDaysCurveWeaAdapter extends BaseQuickAdapter<ManyWeatherDataBean, BaseViewHolder> {

    /**
     * Outside listener that receives chart clicks. It stays null until
     * setOnWeatherItemClickListener is called.
     */
    ZzWeatherView.OnWeatherItemClickListener weatherItemClickListener;

    public ManyDaysCurveWeaAdapter() {
        super(R.layout.item_many_days_curve_wea);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManyWeatherDataBean item) {
        ZzWeatherView weatherView = helper.getView(R.id.zw_view);
        // The chart is 7/5 of the screen wide, so five of its seven day columns show at once.
        int width = (int) ((DensityUtils.getScreenWidth(mContext) / 5) * 7);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        weatherView.setLayoutParams(layoutParams);
        // A fresh list is built on every bind, so the chart always reflects the item's current
        // getData().
        List<WeatherChartItem> weatherItems = new ArrayList<>();
        for (int i = 0; i < item.getData().size(); i++) {
            ManyWeatherDataBean manyWeatherDataBean = item.getData().get(i);
            WeatherChartItem weatherChartItem = new WeatherChartItem();
            // The first two days are labelled "today" (今天) and "tomorrow" (明天). Later days use the
            // bean's own week text.
            if (i == 0) {
                weatherChartItem.setWeek("今天");
            }else if (i == 1) {
                weatherChartItem.setWeek("明天");
            }else {
                weatherChartItem.setWeek(manyWeatherDataBean.getWeek());
            }
            weatherChartItem.setDayImg(manyWeatherDataBean.getWea_day_img());
            weatherChartItem.setNightImg(manyWeatherDataBean.getWea_night_img());
            weatherChartItem.setDate(manyWeatherDataBean.getWeaDate());
            weatherChartItem.setDayWea(manyWeatherDataBean.getWea_day());
            // Integer.valueOf throws NumberFormatException when tem1 or tem2 is empty or not a
            // whole number.
            weatherChartItem.setDayTem(Integer.valueOf(manyWeatherDataBean.getTem1()));
            weatherChartItem.setNightTem(Integer.valueOf(manyWeatherDataBean.getTem2()));
            weatherChartItem.setNightWea(manyWeatherDataBean.getWea_night());
            String wind = manyWeatherDataBean.getWin().toString();
            // When the wind text splits into at least two parts, the first part plus "wind" (风)
            // becomes the direction, and the second part, passed twice through cleanCityName,
            // becomes the level.
            String[] strs = WeatherUtils.splitByWind(wind);
            if(strs!=null && strs.length>1){
                weatherChartItem.setWindOrientation(strs[0]+"风");
                weatherChartItem.setWindLevel(WeatherUtils.cleanCityName(WeatherUtils.cleanCityName(strs[1])));
            }else{
                // Fallback path: the wind value must really be an ArrayList, or this cast fails.
                // At night it reads index 1, which needs at least two entries, and in the daytime
                // it reads index 0.
                ArrayList<String> win = (ArrayList<String>) manyWeatherDataBean.getWin();
                weatherChartItem.setWindOrientation(WeatherUtils.isNightTime()?win.get(1):win.get(0));
                weatherChartItem.setWindLevel(WeatherUtils.cleanCityName(manyWeatherDataBean.getWin_speed()));
            }
            weatherChartItem.setAir(manyWeatherDataBean.getAir());
            weatherItems.add(weatherChartItem);
        }
        weatherView.setList(weatherItems);
        // The list has to be set before refresh, so the chart redraws from the new items.
        weatherView.refresh();
        // Forwards each column click, with its view, position and chart item, to the outside
        // listener. Clicks made while that listener is null are dropped.
        weatherView.setOnWeatherItemClickListener(new ZzWeatherView.OnWeatherItemClickListener() {
            @Override
            public void onItemClick(WeatherItemView view, int pos, WeatherChartItem item) {
                if(weatherItemClickListener!=null){
                    weatherItemClickListener.onItemClick(view,pos,item);
                }
            }
        });

    }

    /**
     * Can be called before or after binding, because the forwarding code reads the field at click
     * time.
     */
    public void setOnWeatherItemClickListener(ZzWeatherView.OnWeatherItemClickListener onWeatherItemClickListener) {
        this.weatherItemClickListener = onWeatherItemClickListener;
    }

}
