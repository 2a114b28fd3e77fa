/*
 * Draws a daily weather chart from a list of DailyWeather items. Mode 0 draws smoothed high and
 * low temperature curves over dashed guide lines with degree labels; mode 1 draws a row of rain
 * icons and dots. onDraw recomputes the temperature range, column positions and pointSpacing on
 * each pass. It then draws the vertical grid, the series, a selection line, a marker and a
 * tooltip. Touch handling only records a point and invalidates; onDraw turns touchX into a
 * selected column, and dispatchTouchEvent uses the latest pointSpacing to decide when to keep the
 * parent from taking a sideways drag.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.elvitro.tqyt.R;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    //最高气温
    public int maxTemp;
    //最低气温
    public int minTemp;
    //平均气温
    public int avgTemp;
    //平滑度
    private float curveTension = 0.36f;
    private float downX;
    private boolean touching;//是否触摸中
    /**
     * -1 means no touch has arrived yet, and onDraw then falls back to selectedIndex. No code in
     * this class sets it back to -1, so after the first touch the selection follows touchX.
     */
    private float touchX = -1, touchY = -1;//触摸点

    // 曲线和网格画笔
    private Paint maxCurvePaint, minCurvePaint, gridPaint;
    private Paint textPaint, labelPaint;//标注文字画笔
    private Paint tooltipBackgroundPaint, tooltipTextPaint;//提示框背景和文字画笔
    /**
     * Starts false, so the first draw selects selectedIndex and sets this true; after that, any
     * recorded touchX drives the selection. Setting it false from outside returns to selectedIndex
     * for one draw.
     */
    public boolean hasSelection = false;//是否选中
    /**
     * Position of the previous event seen by dispatchTouchEvent, used to measure the horizontal
     * step between consecutive events; onDraw declares a local lastX that shadows this field.
     */
    float lastX, lastY;//上一次触摸的坐标
    /**
     * Column spacing in pixels. It is 10 until the first draw, then each draw overwrites it; it is
     * read as the drag threshold and for icon sizes in mode 1.
     */
    float pointSpacing = 10;//坐标点之间的间距

    private Paint iconPaint, circlePaint;//天气图标画笔、选中圆点画笔
    private Paint selectionPaint;//被选中画笔
    private Paint dashedLinePaint;  // 虚线画笔
    /**
     * Column shown when no touch applies. It defaults to 0 and must be a valid index into the data
     * list when onDraw reaches the default selection. In mode 1 each draw resets it to the first
     * "yu" or "lei" column, if there is one.
     */
    public int selectedIndex;//选中的天气的索引

    /**
     * Only onDrawFinished must be implemented; the touch callbacks default to doing nothing.
     */
    public interface OnLineChartListener {
        //点击离开
        default void onTouchUp() {
        }

        //滑动中
        default void onTouchMove() {
        }

        /**
         * Called at the end of every onDraw that has data, after the tooltip; not called when the
         * list is null or empty.
         */
        void onDrawFinished();
    }

    public OnLineChartListener listener;

    public void setOnLineChartListener(OnLineChartListener listener) {
        this.listener = listener;
    }

    /**
     * Adding 0.5 before truncating rounds half up: 13 dp at density 1.5 is 19.5, which becomes 20.
     */
    public int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Raw list whose elements onDraw casts to DailyWeather; any other element type fails with a
     * ClassCastException at draw time.
     */
    private ArrayList dataList;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show on the next
     * draw.
     */
    public void setData(ArrayList dataList) {
        this.dataList = dataList;
        invalidate();
    }

    /**
     * Each constructor builds the paints, because the dp-based text sizes need a Context.
     */
    public LineChart(Context context) {
        super(context);
        initPaints(context);
    }

    public LineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public LineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    //折线类型，0：折线图 1：固定天气图标
    public int chartType = 0;

    /**
     * Only stores the type and requests no redraw, so the change shows on the next invalidate, for
     * example from setData or a touch.
     */
    public void setType(int type) {
        this.chartType = type;
    }

    /**
     * Must run before the first draw, since onDraw uses every paint created here; text sizes
     * follow the density of the given context.
     */
    public void initPaints(Context context) {
        // 初始化最高气温曲线画笔
        maxCurvePaint = new Paint();
        maxCurvePaint.setStyle(Paint.Style.STROKE);  // 描边样式
        maxCurvePaint.setAntiAlias(true);  // 抗锯齿
        maxCurvePaint.setDither(true);
        maxCurvePaint.setColor(Color.parseColor("#f5b937"));  // 设置颜色（可自定义）
        maxCurvePaint.setStrokeWidth(4);  // 设置描边宽度

        minCurvePaint = new Paint();
        minCurvePaint.setStyle(Paint.Style.STROKE);  // 描边样式
        minCurvePaint.setAntiAlias(true);  // 抗锯齿
        minCurvePaint.setDither(true);
        minCurvePaint.setColor(Color.parseColor("#64a7f6"));  // 设置颜色（可自定义）
        minCurvePaint.setStrokeWidth(4);  // 设置描边宽度


        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);  // 描边样式
        gridPaint.setAntiAlias(true);  // 抗锯齿
        gridPaint.setDither(true);
        gridPaint.setColor(Color.parseColor("#CCEEEEEE"));  // 设置颜色（可自定义）
        gridPaint.setStrokeWidth(3);  // 设置描边宽度

        // 初始化虚线画笔
        dashedLinePaint = new Paint();
        dashedLinePaint.setStyle(Paint.Style.STROKE);  // 描边样式
        dashedLinePaint.setAntiAlias(true);  // 抗锯齿启用
        dashedLinePaint.setDither(true);
        dashedLinePaint.setColor(Color.parseColor("#99C5C0C0"));  // 半透明的灰色 "#99C5C0C0"
        dashedLinePaint.setStrokeWidth(4);
        // 设置虚线样式 (10px线条, 10px间隙)
        dashedLinePaint.setPathEffect(new android.graphics.DashPathEffect(new float[]{10, 10}, 0));

        iconPaint = new Paint();
        iconPaint.setStyle(Paint.Style.FILL);  // 实心样式
        iconPaint.setAntiAlias(true);  // 抗锯齿
        iconPaint.setDither(true);
        iconPaint.setColor(Color.parseColor("#EAEAEA"));  // 设置颜色（可自定义）
        iconPaint.setStrokeWidth(3);  // 设置描边宽度

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);  // 实心样式
        circlePaint.setAntiAlias(true);  // 抗锯齿
        circlePaint.setDither(true);
        circlePaint.setColor(Color.parseColor("#43A0FD"));  // 设置颜色（可自定义）
        circlePaint.setStrokeWidth(3);  // 设置描边宽度


        selectionPaint = new Paint();
        selectionPaint.setStyle(Paint.Style.STROKE);  // 描边样式
        selectionPaint.setAntiAlias(true);  // 抗锯齿
        selectionPaint.setDither(true);
        selectionPaint.setColor(Color.parseColor("#43A0FD"));  // 设置颜色（可自定义）
        selectionPaint.setStrokeWidth(3);  // 设置描边宽度

        // 初始化标注的文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.parseColor("#333333"));  // 设置颜色（可自定义）
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp2px(context, 13));  // 设置字体大小（可自定义）

        // 初始化底部日期文字画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setColor(Color.parseColor("#A5A5A5"));  // 设置颜色（可自定义）
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dp2px(context, 10));  // 设置字体大小

        tooltipBackgroundPaint = new Paint();
        tooltipBackgroundPaint.setAntiAlias(true);
        tooltipBackgroundPaint.setDither(true);
        tooltipBackgroundPaint.setColor(Color.parseColor("#43A0FD"));  // 设置颜色（可自定义）
        tooltipBackgroundPaint.setTextAlign(Paint.Align.CENTER);
        // A text size is set on the background paint because onDraw measures the tooltip text with
        // it, at the same 13 dp as tooltipTextPaint.
        tooltipBackgroundPaint.setTextSize(dp2px(context, 13));  // 设置字体大小

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setDither(true);
        tooltipTextPaint.setColor(Color.parseColor("#FFFFFF"));  // 设置颜色（可自定义）
        tooltipTextPaint.setTextAlign(Paint.Align.CENTER);
        tooltipTextPaint.setTextSize(dp2px(context, 13));  // 设置字体大小
    }

    /**
     * 将点平滑处理成曲线
     *
     * @param canvas Canvas对象
     * @param points 点列表
     * @param paint  画笔
     */
    private void drawSmoothCurve(Canvas canvas, ArrayList points, Paint paint) {
        // Each point's control offset is curveTension times half the span between its neighbours.
        // It is subtracted for the segment ending at that point and carried over, added, for the
        // segment leaving it, which keeps the tangent continuous; with tension 0 the segments are
        // straight. Trace with 0.36 and points (0,0), (10,20), (20,0): segment 1 has cp1 (0,0),
        // offset (3.6,0) and cp2 (6.4,20). Segment 2 has cp1 (13.6,20), offset (1.8,-3.6) and cp2
        // (18.2,3.6).
        Path path = new Path();
        float controlOffsetX = 0, controlOffsetY = 0; // 控制点偏移量
        // Returns before any point is read, so an empty list draws nothing.
        if (points == null || points.size() == 0) return;
        List list = new ArrayList();
        list.addAll(points);
        path.moveTo(((PointF) list.get(0)).x, ((PointF) list.get(0)).y);
        // 从第二个点开始绘制平滑曲线
        for (int i = 1; i < list.size(); i++) {
            PointF currentPoint = (PointF) list.get(i);
            PointF prevPoint = (PointF) list.get(i - 1);


            // On the first segment the offset is still zero, so cp1 sits on the first point.
            float cp1x = prevPoint.x + controlOffsetX;
            float cp1y = prevPoint.y + controlOffsetY;

            // 计算下一个控制点偏移量
            int nextIndex = (i + 1 < list.size()) ? i + 1 : i;
            // The last point has no right neighbour and uses itself, so its offset spans from the
            // previous point to it.
            PointF nextPoint = (PointF) list.get(nextIndex);
            controlOffsetX = ((nextPoint.x - prevPoint.x) / 2f) * curveTension;
            controlOffsetY = curveTension * ((nextPoint.y - prevPoint.y) / 2f);

            float cp2x = currentPoint.x - controlOffsetX;
            // 第一个控制点与当前点同高时保持水平
            float cp2y = cp1y == currentPoint.y ? cp1y : currentPoint.y - controlOffsetY;

            // 绘制贝塞尔曲线段
            path.cubicTo(cp1x, cp1y, cp2x, cp2y, currentPoint.x, currentPoint.y);
        }

        // 绘制曲线
        canvas.drawPath(path, paint);
    }

    /**
     * 缩放Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int desiredWidth, int desiredHeight) {
        // Scales each axis on its own, so the aspect ratio can change: 100x50 to 40x40 uses
        // factors 0.4 and 0.8; true asks for filtering.
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        // 计算缩放比例
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) desiredWidth) / width;
        float scaleHeight = ((float) desiredHeight) / height;

        // 设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight);

        // 创建新的 Bitmap 实例
        return Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Sees every event before onTouchEvent and always passes it on through super. When a move's
     * horizontal step exceeds half the column spacing, it asks the parent to stop intercepting, so
     * a scrolling container does not take a sideways drag; cancel hands interception back. With
     * pointSpacing 60, a step of 30.9 px truncates to 30 and does not trigger, but 31.2 does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取当前的x坐标
        float currentX = ev.getX();
        float currentY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Log.e("onTouchEvent", "ACTION_MOVE:");
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float diffX = Math.abs(currentX - lastX);
            int movedX = (int) diffX;
            if (movedX > pointSpacing / 2) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            Log.e("dispatchTouchEvent", "ACTION_MOVE:" + movedX);
        }
        Log.e("dispatchTouchEvent", "" + ev.getAction());
        // Updated on every action, including down, so the first move measures from the touch-down
        // point.
        lastX = currentX;
        lastY = currentY;

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Layout traced for a 720x500 view with 10 items, a 60 px left margin and a 26 px label size.
     * Usable width is 660, so columns are 66 px apart. Height is 454 and each band is 113.5, so
     * the dashed lines sit at 113.5, 227 and 340.5.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn and onDrawFinished is not called.
        if (dataList == null || dataList.size() <= 0) return;
        float averageHeight;

        //以第一个数据点的温度作为初始最高温度
        maxTemp = ((DailyWeather) dataList.get(0)).getMaxTemp();
        //以第一个数据点的温度作为初始最低温度
        minTemp = ((DailyWeather) dataList.get(0)).getMaxTemp();

        // Each day adds its integer midpoint, truncated: a high of 25 and a low of 18 add 21.
        int avg = 0;
        for (int i = 0; i < dataList.size(); i++) {
            DailyWeather dw = (DailyWeather) dataList.get(i);
            avg += (dw.getMaxTemp() + dw.getMinTemp()) / 2;
            if (dw.getMaxTemp() > maxTemp) {
                maxTemp = dw.getMaxTemp();
            }
            // Both readings of each day are checked against both extremes, so the range covers
            // every high and low whatever their order.
            if (dw.getMinTemp() > maxTemp) {
                maxTemp = dw.getMinTemp();
            }
            if (dw.getMaxTemp() < minTemp) {
                minTemp = dw.getMaxTemp();
            }
            if (dw.getMinTemp() < minTemp) {
                minTemp = dw.getMinTemp();
            }
        }
        // Size is at least 1 here because of the early return; avgTemp is only stored for callers,
        // and nothing below reads it.
        avgTemp = avg / dataList.size();
        //最高气温文字
        String maxText = maxTemp + "°";
        //文字宽度
        float textWidth = textPaint.measureText(maxText) + 20;


        // Mode 1 draws no temperature labels on the left, so it keeps only a fixed 20 px margin.
        if (chartType == 1) {
            textWidth = 20;
        }
        Log.e("onDraw", "textWidth:" + textWidth);
        //有效宽度（减去文本宽度）
        float width = getWidth() - textWidth;
        //有效高度
        float height = getHeight() - labelPaint.getTextSize() - 20;
        //四条横线之间的距离
        averageHeight = height / 4;
        //数据点之间的距离
        float averageWidth = width / dataList.size();
        // Saved for dispatchTouchEvent and icon sizing, so both use the spacing from the latest
        // draw.
        pointSpacing = averageWidth;


        Log.e("onDraw", "lineValues:" + dataList.size());
        Log.e("onDraw", "averageWidth:" + averageWidth);
        Log.e("onDraw", "width:" + width);

        ArrayList<PointF> maxPoints = new ArrayList<>();//最高气温点
        ArrayList<PointF> minPoints = new ArrayList<>();//最低气温点

        float maxX = 0;

        //竖线的底部位置
        float h = height - labelPaint.getTextSize() - 20;
        // Temperatures fill two of the four bands. With the mapping below, minTemp lands at 3 ×
        // averageHeight and maxTemp at averageHeight, matching the dashed lines and their labels.
        float curveTop = averageHeight * 2;

        //温度到纵坐标的缩放比例（温度全部相同时都画在同一条线上）
        float scale = maxTemp == minTemp ? 0 : curveTop / (maxTemp - minTemp);

        for (int i = 0; i < dataList.size(); i++) {
            DailyWeather dw = (DailyWeather) dataList.get(i);

            // Columns start at the left margin, one averageWidth apart, so the last sits one
            // spacing short of the right edge; column 0 is moved 1 px right of the margin.
            float startX = (i * averageWidth) + textWidth;
            if (i == 0) startX = textWidth + 1;
            canvas.drawLine(startX, 0, startX, h, gridPaint);
            // The last column's x becomes maxX, where the dashed lines end.
            if (i == dataList.size() - 1) {
                canvas.drawLine(startX, 0, startX, h, gridPaint);
                Log.e("onDraw", "maxX" + startX);
                maxX = startX;
            }

            // Take height 454, averageHeight 113.5 and a range of 10..30: scale is 227/20 = 11.35,
            // so 20° maps to 454 − 113.5 − 113.5 = 227, the middle line. When every temperature is
            // equal, scale is 0 and all points sit at height − averageHeight.
            maxPoints.add(new PointF(startX, height - (dw.getMaxTemp() - minTemp) * scale - averageHeight));
            minPoints.add(new PointF(startX, height - (dw.getMinTemp() - minTemp) * scale - averageHeight));

            //添加日期
            if (i == 0) {
                // The first date is centred half its width to the right of its column, so the text
                // starts at the column.
                float labelWidth = labelPaint.measureText(dw.getMonth() + "/" + dw.getDay());
                canvas.drawText(dw.getMonth() + "/" + dw.getDay(), startX + (labelWidth / 2), height - labelPaint.getTextSize() + 20, labelPaint);
            } else if (i == dataList.size() - 1) {
                // The last date is shifted left so that it ends at its column.
                float labelWidth = labelPaint.measureText(dw.getMonth() + "/" + dw.getDay());
                canvas.drawText(dw.getMonth() + "/" + dw.getDay(), startX - (labelWidth / 2), height - labelPaint.getTextSize() + 20, labelPaint);
            } else if ((i + 1) % 8 == 0) {
                // Columns 7, 15, 23 and so on get a label centred a third of its width to the
                // right of the column.
                float labelWidth = labelPaint.measureText(dw.getMonth() + "/" + dw.getDay());
                canvas.drawText(dw.getMonth() + "/" + dw.getDay(), startX + (labelWidth / 3), height - labelPaint.getTextSize() + 20, labelPaint);
            }
        }

        //绘制雨天图标
        if (chartType == 1) {
            // Ensures that only the first rain column in the list sets selectedIndex.
            boolean selectionFlag = false;
            for (int i = 0; i < dataList.size(); i++) {
                DailyWeather dw = (DailyWeather) dataList.get(i);
                PointF maxPoint = maxPoints.get(i);
                //下雨
                if ("yu".equals(dw.getWeatherType()) || "lei".equals(dw.getWeatherType())) {
                    if (!selectionFlag) {
                        this.selectedIndex = i;
                        selectionFlag = true;
                    }
                    // Icons are the truncated spacing plus 10 px square, centred on the column at
                    // half height, so neighbours overlap by about 10 px; size / 2 is integer
                    // division.
                    int size = (int) pointSpacing + 10;
                    Bitmap bitmap = scaleBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.water), size, size);
                    canvas.drawBitmap(bitmap, maxPoint.x - size / 2, height / 2 - size / 2, iconPaint);
                    Log.e("onDraw", "line 下雨:" + i + "----------" + maxPoint.x);
                } else {
                    Log.e("onDraw", "line 不下雨:" + i);
                    // Other columns get a dot of radius 2 + pointSpacing/3, which is 24 for a
                    // spacing of 66.
                    canvas.drawCircle(maxPoint.x, height / 2, 2 + pointSpacing / 3, iconPaint);
                }
            }
        }

        if (chartType == 0) {
            //绘制三条横线
            int averageTemp = (maxTemp - minTemp) / 2 + minTemp;
            for (int i = 0; i < 3; i++) {
                // Lines sit at 1, 2 and 3 × averageHeight and are labelled in the middle of the
                // left margin. The middle label is an integer midpoint: a range of 10..25 gives
                // 17°.
                float y = averageHeight * (i + 1);
                canvas.drawLine(textWidth, y, maxX, y, dashedLinePaint);

                //添加文字
                if (i == 0) {
                    canvas.drawText(maxTemp + "°", textWidth / 2, averageHeight * 1, textPaint);
                }
                if (i == 1) {
                    canvas.drawText(averageTemp + "°", textWidth / 2, averageHeight * 2, textPaint);
                }
                if (i == 2) {
                    canvas.drawText(minTemp + "°", textWidth / 2, averageHeight * 3, textPaint);
                }
            }

            // 绘制平滑的曲线
            drawSmoothCurve(canvas, maxPoints, maxCurvePaint);
            drawSmoothCurve(canvas, minPoints, minCurvePaint);

            Log.e("onDraw", "------------");
            Log.e("onDraw", "maxX:" + maxX);
            Log.e("onDraw", "averageTemp:" + averageTemp);
            Log.e("onDraw", "minTem:" + minTemp);

        }

        //显示触摸的点
        PointF selectedPoint = null;//当前选择的点
        DailyWeather selectedDaily = null;//当前选择的天气
        // A touch applies only once a draw has set hasSelection; touchX is compared with column x
        // values in view coordinates.
        if (touchX != -1 && hasSelection) {//手指滑动
            if (touchX < 0) {//触摸位置小于0，选择首元素
                selectedPoint = maxPoints.get(0);
                selectedDaily = ((DailyWeather) dataList.get(0));
                canvas.drawLine(maxPoints.get(0).x, 0, maxPoints.get(0).x, h, selectionPaint);
            } else if (touchX > maxPoints.get(maxPoints.size() - 1).x) {//触摸点大于最大值，选择最后一个元素
                selectedDaily = ((DailyWeather) dataList.get(dataList.size() - 1));
                selectedPoint = maxPoints.get(maxPoints.size() - 1);
                canvas.drawLine(maxPoints.get(maxPoints.size() - 1).x, 0, maxPoints.get(maxPoints.size() - 1).x, h, selectionPaint);
            } else {//手指触摸中
                // Shadows the lastX field that dispatchTouchEvent uses.
                float lastX = 0;
                // Each column claims the span from the previous column, or 0 for the first, up to
                // its own x; the last match wins and draws its own line. With columns at 61 and
                // 127, touchX 100 selects column 1, and so does touchX 61.
                for (int i = 0; i < maxPoints.size(); i++) {
                    //当前的气温点
                    PointF maxPt = maxPoints.get(i);
                    if (lastX <= touchX && touchX <= maxPt.x) {
                        selectedDaily = ((DailyWeather) dataList.get(i));
                        selectedPoint = maxPt;
                        canvas.drawLine(maxPt.x, 0, maxPt.x, h, selectionPaint);
                    }
                    lastX = maxPt.x;
                }
            }
        } else {//默认选择selectedIndex对应的元素
            // Marks the selection as made, so later touches take over; a selectedIndex outside the
            // list makes get throw IndexOutOfBoundsException.
            hasSelection = true;
            selectedPoint = maxPoints.get(selectedIndex);
            selectedDaily = ((DailyWeather) dataList.get(selectedIndex));
            canvas.drawLine(selectedPoint.x, 0, selectedPoint.x, h, selectionPaint);
        }

        if (selectedPoint != null) {
            // The ringed marker, with radii from 22 down to 15 px, sits on the high curve and is
            // drawn only in mode 0; mode 1 shows just the line and tooltip.
            if (chartType == 0) {
                circlePaint.setColor(Color.parseColor("#cceeeeee"));
                canvas.drawCircle(selectedPoint.x, selectedPoint.y, 22, circlePaint);

                circlePaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawCircle(selectedPoint.x, selectedPoint.y, 20, circlePaint);

                circlePaint.setColor(Color.parseColor("#f5b937"));
                canvas.drawCircle(selectedPoint.x, selectedPoint.y, 15, circlePaint);
            }

            if (selectedDaily != null) {
                // 选中文本
                String selectedText = " " + selectedDaily.getMonth() + "月" + selectedDaily.getDay() + "日 " + selectedDaily.getWeather() + " " + selectedDaily.getMaxTemp() + "~" + selectedDaily.getMinTemp() + "° ";

                // baseHeight is the top edge of the tooltip. padding is the horizontal inner
                // padding on each side.
                int baseHeight = 0;
                int padding = 10;
                // startX is the left edge a centred box would have, including its 10 px margin, so
                // a negative value means it would leave the view.
                float tooltipWidth = tooltipBackgroundPaint.measureText(selectedText);
                float startX = selectedPoint.x - tooltipWidth / 2 - 10;
                // The box starts at the first column instead. That x is at least textWidth + 1,
                // which is positive, so the check below holds and right becomes x0 + tooltipWidth
                // + 2 × padding.
                if (startX < 0) {//最前面一个元素
                    // 圆角矩形的参数
                    float left = maxPoints.get(0).x;
                    float right = baseHeight + tooltipWidth + padding + padding; // 根据文本长度调整
                    // The box is twice the text size tall; a baseline at half that plus a third of
                    // the text size roughly centres the text.
                    float bottom = tooltipTextPaint.getTextSize() * 2 + baseHeight;
                    //避免越界
                    if (right - maxPoints.get(0).x < right) {
                        right += maxPoints.get(0).x;
                    }
                    float roundRadius = 15; // 圆角半径

                    // 绘制圆角矩形
                    RectF rect = new RectF(left, baseHeight, right, bottom);
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, tooltipBackgroundPaint);
                    // The text is centre-aligned, so its centre goes padding plus half its width
                    // right of the box's left edge.
                    canvas.drawText(selectedText, maxPoints.get(0).x + padding + tooltipWidth / 2, baseHeight + bottom / 2 + tooltipTextPaint.getTextSize() / 3, tooltipTextPaint);
                } else if (maxPoints.get(maxPoints.size() - 1).x < selectedPoint.x + tooltipWidth / 2) {//超出右边界
                    // 圆角矩形的参数
                    float left = maxPoints.get(maxPoints.size() - 1).x - baseHeight - tooltipWidth - padding - padding; // 根据文本长度调整
                    // When the right edge would pass the last column, the box is right-aligned to
                    // that column and the text centre sits padding plus half its width to the
                    // left.
                    float right = maxPoints.get(maxPoints.size() - 1).x;
                    float bottom = tooltipTextPaint.getTextSize() * 2 + baseHeight;
                    float roundRadius = 15; // 圆角半径

                    // 绘制圆角矩形
                    RectF rect = new RectF(left, baseHeight, right, bottom);
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, tooltipBackgroundPaint);
                    canvas.drawText(selectedText, maxPoints.get(maxPoints.size() - 1).x - padding - tooltipWidth / 2, baseHeight + bottom / 2 + tooltipTextPaint.getTextSize() / 3, tooltipTextPaint);
                } else {
                    // Otherwise the box is centred on the point with 10 px on each side, and the
                    // text centre is shifted 3 px to the right.
                    float textStartX = 3;
                    // 圆角矩形的参数
                    float left = selectedPoint.x - tooltipWidth / 2 - 10;
                    float right = selectedPoint.x + tooltipWidth / 2 + 10;
                    float bottom = tooltipTextPaint.getTextSize() * 2 + baseHeight;
                    float roundRadius = 15; // 圆角半径

                    // 绘制圆角矩形
                    RectF rect = new RectF(left, baseHeight, right, bottom);
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, tooltipBackgroundPaint);
                    canvas.drawText(selectedText, selectedPoint.x + textStartX, baseHeight + bottom / 2 + tooltipTextPaint.getTextSize() / 3, tooltipTextPaint);
                }
            }
        }


        if (listener != null) listener.onDrawFinished();
    }

    /**
     * With no data it returns false, leaving the gesture to other views; with data it consumes
     * every event. Up and cancel keep the last point, so the selection stays where the finger
     * left.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList == null || dataList.size() == 0) return false;

        // The masked action is compared, so ACTION_POINTER_DOWN matches for any pointer index.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的初始位置
                downX = event.getX();
                setTouchPoint(true, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setTouchPoint(true, event.getX(), event.getY());
                if (listener != null) listener.onTouchMove();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger moves the point to the first pointer's position and clears
                // touching.
                setTouchPoint(false, event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.e("onTouchEvent", "ACTION_UP: " + event.getX());
                if (listener != null) listener.onTouchUp();
                break;
        }
        return true;
    }

    /**
     * Each update invalidates, so onDraw reruns the selection with the new touchX.
     */
    private void setTouchPoint(boolean point, float x, float y) {
        touching = point;
        touchX = x;
        touchY = y;
        invalidate();
    }
}
