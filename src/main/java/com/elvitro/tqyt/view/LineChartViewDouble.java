/*
 * Draws day and night temperatures as two polylines across six fixed columns, with day labels
 * above the points and night labels below. Callers pass arrays through setTempDay and
 * setTempNight, and may pass a width through setWidth. onDraw computes column x values once, then
 * maps y on every draw from a single range shared by both series. A value of -1000 marks a missing
 * column. Column 0 is drawn faded with a dashed segment, and column 1 gets a larger dot.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elvitro.tqyt.R;

public class LineChartViewDouble extends View {

    private float[] xPositions = new float[6];
    /**
     * Pixel y for each column, recomputed each draw; -1000 marks a column that is skipped.
     */
    private float[] dayY = new float[6];
    private float[] nightY = new float[6];
    /**
     * Arrays set from outside must hold at least six values, since every loop reads indexes 0 to
     * 5.
     */
    private int[] dayTemps = new int[6];
    private int[] nightTemps = new int[6];

    private int viewWidth, viewHeight;
    private float textSize, density;
    private float dotRadius, gapLabel, padding, selectedRadius;

    private int dayColor, nightColor;

    private Paint linePaint, dotPaint, textPaint;

    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChartViewDouble(Context context) {
        super(context);
        init();
    }

    /**
     * Keeps the caller's array and requests no redraw; the values are read on the next draw.
     */
    public void setTempDay(int[] tempDay) {
        this.dayTemps = tempDay;
    }

    public void setTempNight(int[] tempNight) {
        this.nightTemps = tempNight;
    }

    /**
     * Sizes scale with density and text with scaledDensity: at density 2, dots have a 6 px radius,
     * the column 1 dot 10 px, and labels sit 20 px from their dot.
     */
    private void init() {
        density = getResources().getDisplayMetrics().density;
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        dotRadius = 3 * density;
        padding = 3 * density;
        selectedRadius = 5 * density;
        gapLabel = 10 * density;

        dayColor = getResources().getColor(R.color.yellow_hot);
        nightColor = getResources().getColor(R.color.blue_ice);
        int textColor = getResources().getColor(R.color.c333333);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewHeight stays 0 until computeXPositions stores a height, so column positions are
        // fixed once a non-zero height is read; a later setWidth or resize does not move them.
        if (viewHeight == 0) computeXPositions();
        computeCoordinates();

        // 白天气温
        drawSeries(canvas, dayColor, dayTemps, dayY, 0);
        // 夜间气温
        drawSeries(canvas, nightColor, nightTemps, nightY, 1);
    }

    private void computeXPositions() {
        viewHeight = this.getHeight();
        int width = viewWidth == 0 ? this.getWidth() : viewWidth;
        // Integer division: width 700 gives delta 58 and columns at 58, 174, 290, 406, 522 and
        // 638, the centres of six 116 px slots.
        float delta = width / 12;
        xPositions[0] = delta;
        xPositions[1] = delta * 3;
        xPositions[2] = delta * 5;
        xPositions[3] = delta * 7;
        xPositions[4] = delta * 9;
        xPositions[5] = delta * 11;
    }

    private void computeCoordinates() {
        // Both ranges are seeded from column 1 and skip -1000, then merged so day and night share
        // one scale.
        int dayMin = dayTemps[1], dayMax = dayTemps[1];
        for (int temp : dayTemps) {
            if (temp != -1000) {
                if (temp < dayMin) dayMin = temp;
                if (temp > dayMax) dayMax = temp;
            }
        }
        int nightMin = nightTemps[1], nightMax = nightTemps[1];
        for (int temp : nightTemps) {
            if (temp != -1000) {
                if (temp < nightMin) nightMin = temp;
                if (temp > nightMax) nightMax = temp;
            }
        }

        int tempMin = nightMin < dayMin ? nightMin : dayMin;
        int tempMax = dayMax > nightMax ? dayMax : nightMax;
        float scale = tempMax - tempMin;

        // Room kept above and below for labels. At density 2 it is 6 + 28 + 20 + 6 = 60 px; with
        // viewHeight 300 the plot is 180 px, and a range of 10..30 gives multi 9, so 20° maps to
        // 300 − 90 − 60 = 150.
        float padBottom = padding + textSize + gapLabel + dotRadius;
        float chartHeight = viewHeight - padBottom * 2;

        // A zero range cannot be divided by, so each drawable column is placed at mid-height.
        if (scale == 0) {
            for (int i = 0; i < 6; i++) {
                // A column missing in either series is dropped from both.
                if (dayTemps[i] != -1000 && nightTemps[i] != -1000) {
                    dayY[i] = nightY[i] = padBottom + chartHeight / 2f;
                } else {
                    dayY[i] = nightY[i] = -1000;
                }
            }
        } else {
            float multi = chartHeight / scale;
            for (int i = 0; i < 6; i++) {
                int d = dayTemps[i], n = nightTemps[i];
                if (d != -1000 && n != -1000) {
                    dayY[i] = viewHeight - (d - tempMin) * multi - padBottom;
                    nightY[i] = viewHeight - (n - tempMin) * multi - padBottom;
                } else {
                    dayY[i] = nightY[i] = -1000;
                }
            }
        }
    }

    private void drawSeries(Canvas canvas, int color, int[] temps, float[] yArr, int type) {
        linePaint.setColor(color);
        dotPaint.setColor(color);
        for (int i = 0; i < 6; i++) {
            float y = yArr[i];
            if (y == -1000) continue;
            // Segment i runs to column i+1, so only columns 0..4 start a line, and none runs to a
            // missing column. The path effect and alpha must be reset for later segments because
            // linePaint is shared.
            if (i < 5 && yArr[i + 1] != -1000) {
                // Column 0 uses alpha 102 of 255 and a dash of 2 dp on, 2 dp off; every other
                // segment restores full alpha and a solid line.
                if (i==0) {
                    //虚线
                    linePaint.setAlpha(102);
                    linePaint.setPathEffect(new android.graphics.DashPathEffect(new float[]{2 * density, 2 * density}, 0));
                    Path path = new Path();
                    path.moveTo(xPositions[i], yArr[i]);
                    path.lineTo(xPositions[i + 1], yArr[i + 1]);
                    canvas.drawPath(path, linePaint);
                }else{
                    linePaint.setAlpha(255);
                    linePaint.setPathEffect(null);
                    canvas.drawLine(xPositions[i], yArr[i], xPositions[i + 1], yArr[i + 1], linePaint);
                }

            }
            if (i == 1) {
                dotPaint.setAlpha(255);
                canvas.drawCircle(xPositions[i], yArr[i], selectedRadius, dotPaint);
            } else {
                if (i==0){
                    dotPaint.setAlpha(102);
                    canvas.drawCircle(xPositions[i], yArr[i], dotRadius, dotPaint);
                }else{
                    dotPaint.setAlpha(255);
                    canvas.drawCircle(xPositions[i], yArr[i], dotRadius, dotPaint);
                }
            }
            if (i==0){
                textPaint.setAlpha(102);
                drawLabel(canvas, textPaint, i, temps, yArr, type);
            }else{
                textPaint.setAlpha(255);
                drawLabel(canvas, textPaint, i, temps, yArr, type);
            }

        }
    }

    /**
     * Type 0 puts the baseline dotRadius + gapLabel above the point. Type 1 puts it gapLabel +
     * textSize below, so the text starts about gapLabel under the point; any other type draws
     * nothing.
     */
    private void drawLabel(Canvas canvas, Paint paint, int idx, int[] temps, float[] yArr, int type) {
        float x = xPositions[idx], y;
        String text = temps[idx] + "°";
        switch (type) {
            case 0:
                y = yArr[idx] - dotRadius - gapLabel;
                canvas.drawText(text, x, y, paint);
                break;
            case 1:
                y = yArr[idx] + gapLabel + textSize;
                canvas.drawText(text, x, y, paint);
                break;
        }
    }

    /**
     * 设置宽度
     */
    public void setWidth(int width) {
        // Used instead of getWidth only if set before the first column computation.
        this.viewWidth = width;
        Log.e("mWidth", viewWidth + "---");
    }
}
