/*
 * Inflates the column layout into itself and fills every view once from the chart item in the
 * constructor; nothing is updated afterwards. The icons come from app.utils.WeatherUtils, and the
 * air level text and colour from app.weather.WeatherUtils. Air-quality text that cannot be read
 * hides the air label but keeps its space. The chart reads getCurveTop and getCurveBottom to know
 * where the curve's band lies in the column.
 */
package com.elvitro.tqyt.view.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.tqyt.R;

import app.weather.WeatherUtils;
import chart.WeatherChartItem;

/**
 * One day's column of the curve chart: weekday, date, day weather and icon, the band the curve
 * crosses, night icon and weather, wind and air quality.
 */
public class WeatherItemView extends LinearLayout {
    /**
     * Kept so the curve band's edges can be read after layout.
     */
    private final View curveBand;

    public WeatherItemView(Context context, WeatherChartItem item) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.weather_item, this, true);
        // Looked up once the layout is attached to this view, so the lookup finds it.
        curveBand = findViewById(R.id.ttv_day);
        ((TextView) findViewById(R.id.tv_week)).setText(item.getWeek());
        ((TextView) findViewById(R.id.tv_date)).setText(item.getDate());
        ((TextView) findViewById(R.id.tv_day_weather)).setText(item.getDayWea());
        ((ImageView) findViewById(R.id.iv_day_weather)).setImageResource(app.utils.WeatherUtils.getWeatherIcon(item.getDayImg(), false));
        ((ImageView) findViewById(R.id.iv_night_weather)).setImageResource(app.utils.WeatherUtils.getWeatherIcon(item.getNightImg(), true));
        ((TextView) findViewById(R.id.tv_night_weather)).setText(item.getNightWea());
        ((TextView) findViewById(R.id.tv_wind_ori)).setText(item.getWindOrientation());
        ((TextView) findViewById(R.id.tv_wind_level)).setText(item.getWindLevel());
        TextView air = findViewById(R.id.tv_air_level);
        // A non-numeric air value throws NumberFormatException and a null one
        // NullPointerException; both are RuntimeExceptions caught here.
        try {
            air.setText(WeatherUtils.getAirLevel(Float.parseFloat(item.getAir())));
            // The colour is looked up from the raw string, not from the parsed number.
            air.setTextColor(WeatherUtils.getAirLevelColor(item.getAir()));
        } catch (RuntimeException e) {
            // INVISIBLE rather than GONE, so the column keeps the same height as columns that show
            // an air level.
            air.setVisibility(INVISIBLE);
        }
    }

    /**
     * The top of the band the curve crosses, within this column.
     */
    public int getCurveTop() {
        // getTop is relative to the band's direct parent and reads 0 until layout has run.
        return curveBand.getTop();
    }

    /**
     * Bottom edge of the same band, also valid only after layout.
     */
    public int getCurveBottom() {
        return curveBand.getBottom();
    }
}
