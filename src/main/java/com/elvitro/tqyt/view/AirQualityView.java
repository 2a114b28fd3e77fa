/*
 * Draws an air-quality gauge: a white 270° track open at the bottom, and, once setAqi has been
 * called, a coloured arc whose length is the value out of 500, with the number and its level text
 * centred inside. setAqi stores the value and switches on mode. Each draw then runs updateLevel to
 * pick a level index, which selects both the arc colour from LEVEL_COLORS and the level label.
 * Before any setAqi call only the empty track is drawn.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.elvitro.tqyt.R;

import app.utils.ResourceUtil;

public class AirQualityView extends View {
    /**
     * Resolved once, through ResourceUtil, when the class is loaded.
     */
    public static final int COLOR_BLACK = ResourceUtil.getColorById(R.color.black_3); //黑色字体
    public static final int COLOR_WHITE = ResourceUtil.getColorById(R.color.white_3); //白色字体
    /**
     * Indexed by the level from updateLevel, so the order must match its six bands.
     */
    private static final int[] LEVEL_COLORS = {                 //空气质量颜色数组
            R.color.air_quality_level_1,   //优 0-50
            R.color.air_quality_level_2,   //良 51-100
            R.color.air_quality_level_3,   //轻度污染 101-150
            R.color.air_quality_level_4,   //中度污染 151-200
            R.color.air_quality_level_5,   //重度污染 201-300
            R.color.air_quality_level_6    //严重污染 300<
    };
    private float arcStrokeWidth;       //Arc的线宽度
    private float valueTextSize;        //空气质量数值字体大小
    private float levelTextSize;        //空气质量等级字体大小
    private int arcColor;               //Arc颜色
    private int textColor;              //控件字体颜色
    private Paint arcPaint;             //背景弧画笔
    private Paint progressPaint;        //进度弧画笔
    private Paint textPaint;            //文字画笔
    private RectF arcRect = new RectF();//画弧形用的
    private Rect textBounds = new Rect();//文字大小
    private Path backgroundPath;        //背景弧轨迹
    private Path progressPath;          //进度弧轨迹
    private int aqiValue;               //空气质量数值
    private String levelText;           //空气质量等级字符串
    private int level;                  // 0 - 5共六个级别
    private int mode;                   // 非0时绘制数值和等级
    private Context context;

    public AirQualityView(Context context) {
        this(context, null);
    }

    public AirQualityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirQualityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    /**
     * 1 初始化画笔
     */
    private void initPaints() {
        // A plain pixel width, not converted from dp like the text sizes.
        arcStrokeWidth = 20;
        arcColor = COLOR_WHITE;
        valueTextSize = ResourceUtil.applyDimension(context, TypedValue.COMPLEX_UNIT_SP, 30);
        levelTextSize = ResourceUtil.applyDimension(context, TypedValue.COMPLEX_UNIT_SP, 14);
        textColor = Color.WHITE;

        arcPaint = new Paint();
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);

        // The copy takes the stroke width, round caps and style; only its colour is changed on
        // each draw.
        progressPaint = new Paint(arcPaint);

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPath = new Path();
        progressPath = new Path();
    }

    /**
     * 2 根据AQI数值获取级别、等级文字
     */
    private void updateLevel() {
        // Each band includes its upper bound, e.g. 100 is level 1 and 101 is level 2.
        if (aqiValue >= 0 && aqiValue <= 50) {
            level = 0;
            levelText = "优";
        } else if (aqiValue > 50 && aqiValue <= 100) {
            level = 1;
            levelText = "良";
        } else if (aqiValue > 100 && aqiValue <= 150) {
            level = 2;
            levelText = "轻度污染";
        } else if (aqiValue > 150 && aqiValue <= 200) {
            level = 3;
            levelText = "中度污染";
        } else if (aqiValue > 200 && aqiValue <= 300) {
            level = 4;
            levelText = "重度污染";
        } else {
            // Values above 300 and negative values both end up here as level 5.
            level = 5;
            levelText = "严重污染";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles its path, so an inset of 0.8 of the width (16 px for 20) keeps the 10
        // px half-stroke and its round caps inside the view.
        float offset = arcStrokeWidth * 0.8f;
        arcRect.set(offset, offset, getMeasuredWidth() - offset, getMeasuredHeight() - offset);
        backgroundPath.reset();
        // Angles run clockwise from three o'clock, so the arc starts at the lower left (135°) and
        // the 270° sweep ends at the lower right.
        backgroundPath.addArc(arcRect, 135, 270);
        canvas.drawPath(backgroundPath, arcPaint);
        if (mode != 0) {
            updateLevel();
            progressPaint.setColor(ResourceUtil.getColorById(LEVEL_COLORS[level]));
            // The arc is scaled to 500: a value of 250 gives 0.5 and a 135° sweep.
            float percent = aqiValue * 1.0f / 500.0f;
            progressPath.reset();
            progressPath.addArc(arcRect, 135, 270 * percent);
            canvas.drawPath(progressPath, progressPaint);
            // Half the width serves as the first baseline, which then moves down by a tenth of the
            // digit height.
            float startY = getMeasuredWidth() * 0.5f;
            String aqiText = String.valueOf(aqiValue);
            textPaint.setTextSize(valueTextSize);
            ResourceUtil.measureTextBounds(textPaint, aqiText, textBounds);
            startY += textBounds.height() * 0.1f;
            canvas.drawText(aqiText, getMeasuredWidth() * 0.5f, startY, textPaint);
            textPaint.setTextSize(levelTextSize);
            ResourceUtil.measureTextBounds(textPaint, levelText, textBounds);
            // The level label sits two of its own text heights below the number's baseline.
            startY += textBounds.height() * 2;
            canvas.drawText(levelText, getMeasuredWidth() * 0.5f, startY, textPaint);
        }
    }

    public void setAqi(int value) {
        // Any non-zero mode enables the value drawing; each call resets the colours to white, and
        // invalidate schedules the redraw.
        mode = 2;
        aqiValue = value;
        textColor = Color.WHITE;
        arcColor = COLOR_WHITE;
        arcPaint.setColor(arcColor);
        textPaint.setColor(textColor);
        invalidate();
    }
}
