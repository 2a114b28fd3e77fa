/*
 * Lays out one WeatherItemView column per WeatherChartItem in a horizontally scrolling row and
 * paints the day and night temperature curves over those columns. setList only stores the list, so
 * refresh must be called afterwards to rebuild the columns. dispatchDraw reads the same list on
 * every draw, so the curve follows a new list at once while the columns stay as they were until
 * the next refresh. Each column is a seventh of the view's width, or of the screen width before
 * the view is measured, and onSizeChanged resizes the existing columns when the width changes.
 */
package com.elvitro.tqyt.view.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import chart.WeatherChartItem;

/**
 * The days as a curve: a column per day, seven to the view's width, and across the columns the
 * line of the highs over the line of the lows, each point with its temperature. A tap on a column
 * reports its day.
 */
public class ZzWeatherView extends HorizontalScrollView {
    private static final int COLUMNS = 7;
    private final CurveLayout columns;
    /**
     * Starts empty so that refresh and drawing work before setList; setList stores the caller's
     * list reference itself.
     */
    private List<WeatherChartItem> list = new ArrayList<>();
    private OnWeatherItemClickListener listener;

    public interface OnWeatherItemClickListener {
        void onItemClick(WeatherItemView view, int pos, WeatherChartItem item);
    }

    public ZzWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        columns = new CurveLayout(context);
        // The row wraps its content, so seven or more columns make it wider than this view and it
        // scrolls.
        addView(columns, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setList(List<WeatherChartItem> list) {
        this.list = list;
    }

    public void setOnWeatherItemClickListener(OnWeatherItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the columns from the list.
     */
    public void refresh() {
        // Clearing first keeps repeated refresh calls from stacking a second set of columns.
        columns.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            WeatherChartItem item = list.get(i);
            WeatherItemView column = new WeatherItemView(getContext(), item);
            // A per-iteration copy of the index for the click lambda, so each column reports its
            // own position.
            int position = i;
            column.setOnClickListener(v -> {
                // The listener is read at click time, so one set after refresh still receives
                // taps.
                if (listener != null) {
                    listener.onItemClick(column, position, item);
                }
            });
            // getWidth is 0 before the first layout, and columnWidth then falls back to the screen
            // width.
            columns.addView(column, new LinearLayout.LayoutParams(columnWidth(getWidth()), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int columnWidth(int width) {
        // Integer division, e.g. a width of 1080 gives 154 px per column, and the 2 px left over
        // stay unused.
        return (width > 0 ? width : getResources().getDisplayMetrics().widthPixels) / COLUMNS;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < columns.getChildCount(); i++) {
            // The existing params are changed in place, so they only take effect on the next
            // layout.
            columns.getChildAt(i).getLayoutParams().width = columnWidth(w);
        }
        // onSizeChanged runs inside a layout pass, so the new layout request is posted to run
        // after that pass ends.
        post(columns::requestLayout);
    }

    /**
     * The row of columns, with the curves drawn over them.
     */
    private class CurveLayout extends LinearLayout {
        private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint nightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CurveLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            dayPaint.setColor(0xFFF5B937);
            dayPaint.setStrokeWidth(2 * density);
            nightPaint.setColor(0xFF64A7F6);
            nightPaint.setStrokeWidth(2 * density);
            textPaint.setColor(0xFF333333);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Scaled density makes the labels follow the user's font size setting.
            textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // Drawing is limited to the smaller of the column count and the list size, so a list
            // set without a refresh never indexes past either one.
            int count = Math.min(getChildCount(), list.size());
            if (count == 0) {
                return;
            }
            // The scale spans from the highest high to the lowest low, so both curves share one
            // vertical axis.
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                max = Math.max(max, list.get(i).getDayTem());
                min = Math.min(min, list.get(i).getNightTem());
            }
            WeatherItemView first = (WeatherItemView) getChildAt(0);
            // A margin of 1.5 text heights at the top and bottom of the band keeps the labels
            // above and below the points inside it.
            float pad = textPaint.getTextSize() * 1.5f;
            // The band comes from the first column alone and is used for every column.
            float top = first.getCurveTop() + pad;
            float height = first.getCurveBottom() - pad - top;
            // Example: max 30, min 10 and a band height of 200 give 10 px per degree, so a high of
            // 25 lands 50 px below top. If all the values are equal, the scale is 0 and both
            // curves lie on top.
            float scale = max == min ? 0 : height / (max - min);
            float[] previous = null;
            for (int i = 0; i < count; i++) {
                WeatherChartItem item = list.get(i);
                // The point sits at the horizontal centre of its column, in the row's coordinates.
                float x = getChildAt(i).getLeft() + getChildAt(i).getWidth() / 2f;
                float dayY = top + (max - item.getDayTem()) * scale;
                float nightY = top + (max - item.getNightTem()) * scale;
                // Each segment joins the previous point to this one, so the first column draws
                // only its dots.
                if (previous != null) {
                    canvas.drawLine(previous[0], previous[1], x, dayY, dayPaint);
                    canvas.drawLine(previous[0], previous[2], x, nightY, nightPaint);
                }
                // The dot radius is twice the stroke width.
                canvas.drawCircle(x, dayY, dayPaint.getStrokeWidth() * 2, dayPaint);
                canvas.drawCircle(x, nightY, nightPaint.getStrokeWidth() * 2, nightPaint);
                // The high's label sits half a text height above its point and the low's label
                // sits below its point, so the two labels do not cover the lines between them.
                canvas.drawText(item.getDayTem() + "°", x, dayY - textPaint.getTextSize() / 2, textPaint);
                canvas.drawText(item.getNightTem() + "°", x, nightY + textPaint.getTextSize() * 1.3f, textPaint);
                // Holds x, the day y and the night y for the next segment.
                previous = new float[]{x, dayY, nightY};
            }
        }
    }
}
