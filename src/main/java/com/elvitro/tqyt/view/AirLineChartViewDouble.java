/*
 * Draws two six-point temperature series, day and night, on one shared vertical scale. On each
 * draw, updateXPositions sets the x positions and the view height. calculateRange then turns the
 * stored temperatures into y positions, and drawSeries draws lines, dots and value labels: day
 * labels go above its points, then night labels go below its points. The value -1000 marks a
 * missing point, and a column missing in either series is hidden in both. Both arrays must hold at
 * least six entries, since every loop reads indices 0 to 5, and the setters only store the array,
 * so new values appear on the next draw.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elvitro.tqyt.R;

/**
 * 多条折线图
 */
public class AirLineChartViewDouble extends View {

    private Paint linePaint, pointPaint, labelPaint; // 画笔：线、点、文字
    private int dayColor; // 第一条线颜色
    private int nightColor; // 第二条线颜色
    private float[] xPositions = new float[6]; // 6个 x 轴点位置
    /**
     * Screen y of each day point, set by calculateRange; -1000 means the point is skipped when
     * drawing.
     */
    private float[] dayPositions = new float[6]; // 6个第一个数据点
    private float[] nightPositions = new float[6]; // 6个第二个数据点

    private float chartPadding; // 上下留白，避免贴边
    private float labelTextSize; // 点上方文字大小
    private float pointRadius; // 数据点半径

    private float highlightRadius; // 高亮半径

    private float labelOffset; // 文字和点的间距

    private int viewHeight;
    private float density; // 屏幕像素密度（用于dp转px）

    /**
     * Until a setter is called all twelve values are 0, so the range is 0 and every point is drawn
     * at mid-height.
     */
    private int[] tempDay = new int[6];
    private int[] tempNight = new int[6];

    public AirLineChartViewDouble(Context context, AttributeSet attr) {
        super(context, attr);
        initPaints();
    }


    public AirLineChartViewDouble(Context context) {
        super(context);
        initPaints();
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
    }




    /**
     * Maps temperatures to y pixels with one min and max taken over both series, so day and night
     * share a scale and a higher temperature gets a smaller y.
     */
    private void calculateRange() {

        // 找白天温度的max min
        int min = Integer.MAX_VALUE;
        // Skips -1000 entries, so a missing point never becomes the minimum.
        int max = Integer.MIN_VALUE;
        for (int t : tempDay) {
            if (t == -1000) continue;
            if (t < min) min = t;
            if (t > max) max = t;
        }

        // 找夜间温度的max min
        int nightMin = Integer.MAX_VALUE;
        int nightMax = Integer.MIN_VALUE;
        for (int t : tempNight) {
            if (t == -1000) continue;
            if (t < nightMin) nightMin = t;
            if (t > nightMax) nightMax = t;
        }
        if (nightMin < min) min = nightMin;

        // The span covers both series, e.g. day 20–30 and night 10–25 give min 10, max 30 and
        // range 20.
        float range = Math.max(max, nightMax) - min;
        // topY reserves room above the highest point for padding, one line of text, the label gap
        // and the dot radius; the same amount is kept at the bottom for the labels drawn below
        // night points.
        float topY = chartPadding + labelTextSize + labelOffset + pointRadius; // 顶部Y（max对应位置）
        float usableHeight = viewHeight - 2 * topY; // 实际能画图的高度
        // All present values are equal, so the scale would divide by zero; every point is centred
        // instead.
        if (range == 0) {
            // 所有温度一样，全部画在中间
            for (int i = 0; i < 6; i++) {
                // A gap in either series hides that column in both, so the two lines always break
                // at the same place.
                if (tempDay[i] == -1000 || tempNight[i] == -1000){
                    dayPositions[i] = -1000;
                    nightPositions[i] = -1000;
                }else {
                    dayPositions[i] = topY + usableHeight / 2f;
                    nightPositions[i] = topY + usableHeight / 2f;
                }
            }
        } else {
            // 正常情况：映射
            float scale = usableHeight / range;
            for (int i = 0; i < 6; i++) {
                if (tempDay[i] == -1000 || tempNight[i] == -1000){
                    dayPositions[i] = -1000;
                    nightPositions[i] = -1000;
                }else {
                    // Example: height 300, topY 40, usable 220, min 10, range 20 give scale 11;
                    // 30° maps to 300 − 220 − 40 = 40 (topY) and 10° to 260 (height minus topY).
                    dayPositions[i] = viewHeight - (tempDay[i] - min) * scale - topY;
                    nightPositions[i] = viewHeight - (tempNight[i] - min) * scale - topY;
                }
            }
        }

    }

    // 画线、点、文字，-1000 表示无数据的点
    private void drawSeries(Canvas canvas, int color, int[] temps, float[] ys, int yFlag) {
        // 设置当前颜色
        linePaint.setColor(color);
        pointPaint.setColor(color);

        // 遍历画点和线
        for (int i = 0; i < 6; i++) {
            // A missing point gets no dot, no label and no outgoing line.
            if (ys[i] ==-1000)continue;
            // 画线（除最后一个点外，也不连到无数据的点）
            if (i < 5 && ys[i + 1] != -1000) {
                linePaint.setAlpha(255);
                // 实线
                linePaint.setPathEffect(null);
                canvas.drawLine(xPositions[i], ys[i], xPositions[i + 1], ys[i + 1], linePaint);
            }

            // The second column uses the larger highlight radius in both series.
            if (i == 1) {
                pointPaint.setAlpha(255);
                canvas.drawCircle(xPositions[i], ys[i], highlightRadius, pointPaint);
            } else {
                // 画点
                pointPaint.setAlpha(255);
                canvas.drawCircle(xPositions[i], ys[i], pointRadius, pointPaint);
            }

            labelPaint.setAlpha(255);
            // The label text is read from temps while its position comes from ys, so both arrays
            // must keep the same order.
            drawValueLabel(canvas, labelPaint, i, temps, ys, yFlag);


        }
    }

    // 绘制点上方/下方温度文本
    private void drawValueLabel(Canvas canvas, Paint textPaint, int i, int[] temps, float[] yPositions, int yFlag) {
        // Only flags 0 and 1 draw anything; any other value leaves the point unlabelled.
        switch (yFlag) {
            case 0:
                // 在点上方
                canvas.drawText(temps[i] + "°", xPositions[i], yPositions[i] - pointRadius - labelOffset, textPaint);
                break;

            case 1:
                // 在点下方
                canvas.drawText(temps[i] + "°", xPositions[i], yPositions[i] + labelOffset + labelTextSize, textPaint);
                break;

        }
    }

    // 初始化画笔
    private void initPaints() {
        // Every size is fixed here from the display metrics and is not recalculated later.
        density = getResources().getDisplayMetrics().density;

        // scaledDensity makes the label follow the user's font-size setting, unlike the dp sizes
        // below.
        labelTextSize = 14 * getResources().getDisplayMetrics().scaledDensity; // 14sp
        pointRadius = 3 * density;
        highlightRadius = 5 * density; // 高亮半径 5dp
        chartPadding = 3 * density; // 折线距上下边距
        labelOffset = 10 * density; // 点与文字的间距

        dayColor = getResources().getColor(R.color.yellow_hot);
        nightColor = getResources().getColor(R.color.blue_ice);
        int textColor = getResources().getColor(R.color.c333333);

        // 线段画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        // 点画笔
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        // 文字画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);


    }

    /**
     * 6个点均匀分布：xPositions = { w/12, 3w/12, 5w/12, 7w/12, 9w/12, 11w/12 }
     */
    private void updateXPositions() {
        // viewHeight is refreshed here rather than in calculateRange, which depends on it.
        viewHeight = getHeight();
        // A width of 1000 gives w = 83.3, so the points fall at 83.3, 250, … 916.7.
        float w = getWidth() / 12f; // 每格宽度
        xPositions[0] = w; // 第1个点
        xPositions[1] = 3 * w; // 第2个点（高亮）
        xPositions[2] = 5 * w; // 第3个点
        xPositions[3] = 7 * w; // 第4个点
        xPositions[4] = 9 * w; // 第5个点
        xPositions[5] = 11 * w; // 第6个点
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions and viewHeight follow the view's current size on every draw.
        updateXPositions();
        // calculateRange reads the viewHeight that updateXPositions has just set, so this order
        // must stay; night is drawn after day and lies on top where the lines cross.
        calculateRange();
        // 绘制白天温度折线，文字在点上方
        drawSeries(canvas, dayColor, tempDay, dayPositions, 0);
        // 绘制夜间温度折线，文字在点下方
        drawSeries(canvas, nightColor, tempNight, nightPositions, 1);

    }


}
