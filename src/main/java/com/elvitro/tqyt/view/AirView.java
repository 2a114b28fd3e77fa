/*
 * Draws an air-quality dial: a dim 240° track, a white gradient arc up to the current value, a
 * glowing dot at its end, tick marks that brighten once passed, a pointer, and centred text for
 * the label, level, value and publish time. setAqi keeps the raw number for display and stores
 * value × 1.2 + 350 as the internal value, which sets every angle through angleForValue. onMeasure
 * must run before drawing, since it fixes the padding, centre, arc rectangle and radii that onDraw
 * reads. All drawing steps share one Paint, so each step resets the style, alpha and shader it
 * needs.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AirView extends View {
    private SimpleDateFormat dateFormat;
    private RectF arcRect;
    private Rect textBounds;
    private Paint paint;
    private int arcRadius;
    /**
     * The arc runs from 150° to 390°, symmetric about straight up (270°), and leaves a 120° gap at
     * the bottom.
     */
    private int minAngle = 150; //圆弧起始角度
    private int sweepAngle = 240;//圆弧扫过的角度
    /**
     * minValue is used only for the tick count and spacing; angles divide by maxValue alone.
     */
    private int minValue = 350; //刻度最小值
    private int maxValue = 950; //刻度最大值
    private int arcStrokeWidth;//Arc的线宽度
    private int aqiValue = 0;//空气质量数值
    private int dotDiameter;            //画的小圆直径
    /**
     * pointerY and tickOuterY are offsets from the top, computed in onMeasure and added to padding
     * when drawn.
     */
    private float pointerY;
    private Path pointerPath;
    private String valueText = "0";
    private String label = "空气质量";
    private float centerX;
    private int padding;
    private float tickOuterY;
    private float centerY;
    private String updateTime;

    public AirView(Context context) {
        this(context, null);
    }

    public AirView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Gives the angle from the arc start for an internal value, e.g. input 100 → 470 → 240 × 470 /
     * 950 ≈ 118.7°; input 0 still gives 350 → about 88.4°.
     */
    private float angleForValue(int value) {
        return sweepAngle * value * 1.0f / maxValue;
    }

    private int dipToPx(int value) {
        // Uses the system display metrics rather than the view's own context, and the cast
        // truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    private RadialGradient createDotGradient(float centerX, float centerY) {
        // The dot is opaque white out to 40% of its radius and fades to alpha 80 at its edge.
        return new RadialGradient(
                centerX, centerY,
                dotDiameter / 2.0f,
                new int[]{Color.argb(255, 255, 255, 255), Color.argb(80, 255, 255, 255)},
                new float[]{0.4f, 1.0f},
                Shader.TileMode.CLAMP
        );
    }

    private SweepGradient createSweepGradient() {
        int endColor = Color.argb(200, 255, 255, 255);
        int[] colors = new int[]{Color.argb(0, 255, 255, 255), endColor};
        // The colour ramp ends where the progress arc ends: 118.7° gives a stop of about 0.33 of a
        // full turn.
        float[] stops = new float[]{0.00f, angleForValue(aqiValue) / 360f};
        SweepGradient shader = new SweepGradient(centerX, centerY, colors, stops);
        Matrix matrix = new Matrix();
        // A SweepGradient starts at three o'clock, so rotating it by the arc start (one degree
        // early) lines its transparent end up with the start of the arc.
        matrix.setRotate(minAngle - 1, centerX, centerY); //1度的补偿
        shader.setLocalMatrix(matrix);

        return shader;
    }

    /**
     * Every branch equals centerX + r·cos(angle), centerY + r·sin(angle) with y pointing down, so
     * angles past 360 still land correctly through the last branch.
     */
    private float[] pointOnArc(float radius, float angle) {
        float[] xy = new float[2];
        if (angle < 90) {
            xy[0] = (float) (centerX + (radius * Math.cos(Math.toRadians(angle))));//注意是得到参数方程的x和y值
            xy[1] = (float) (centerY + (radius * Math.sin(Math.toRadians(angle))));
        } else if (angle == 90) {
            xy[0] = centerX;
            xy[1] = centerY + radius;
        } else if (angle > 90 && angle < 180) {
            double radians = (180 - angle) * Math.PI / 180;
            xy[0] = (float) (centerX - (radius * Math.cos(radians)));
            xy[1] = (float) (
                    centerY + (radius * Math.sin(radians)));
        } else if (angle == 180) {
            xy[0] = centerX - radius;
            xy[1] = centerY;
        } else if (angle > 180 && angle < 270) {
            double radians = (angle - 180) * Math.PI / 180;
            xy[0] = (float) (centerX - (radius * Math.cos(radians)));
            xy[1] = (float) (
                    centerY - (radius * Math.sin(radians)));
        } else if (angle == 270) {
            xy[0] = centerX;
            xy[1] = centerY - radius;
        } else {
            double radians = (360 - angle) * Math.PI / 180;
            xy[0] = (float) (centerX + (radius * Math.cos(radians)));
            xy[1] = (float) (
                    centerY - (radius * Math.sin(radians)));
        }
        return xy;
    }

    private void initPaints() {
        dotDiameter = dipToPx(20);
        arcStrokeWidth = dipToPx(6);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE); //设置线条以方形样式端点结束
        paint.setColor(Color.WHITE);
        arcRect = new RectF();
        textBounds = new Rect();
        pointerPath = new Path();
    }

    private String getFormatTimeStr() {
        // A set update time is shown as given; otherwise today's date is formatted, with the
        // formatter built on first use and then reused.
        if (updateTime != null) return String.format("发布时间:%s", updateTime);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        return String.format("发布时间:%s", dateFormat.format(new Date()));
    }

    private int spToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().getDisplayMetrics());
    }

    public String getLevelText() {
        // Thresholds are on the internal scale. setAqi maps v to v × 1.2 + 350, so 410,
        // 470, 530, 590 and 710 match inputs 50, 100, 150, 200 and 300.
        if (aqiValue <= 410) return "优质";
        else if (aqiValue <= 470) return "良好";
        else if (aqiValue <= 530) return "轻度";
        else if (aqiValue <= 590) return "中度";
        else if (aqiValue <= 710) return "重度";
        else return "严重";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1 画灰底
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcStrokeWidth);
        // The dim track covers the full sweep at alpha 90.
        paint.setAlpha(90);
        canvas.drawArc(arcRect, minAngle, sweepAngle, false, paint);
        //2 画白渐变
        paint.setAlpha(255);
        SweepGradient gradient = createSweepGradient();
        // The shader stays on the paint until the dot replaces it and the ticks clear it, so the
        // text drawn later has none.
        paint.setShader(gradient);
        canvas.drawArc(arcRect, minAngle, angleForValue(aqiValue), false, paint);
        //3 画白点
        float[] dotPosition = pointOnArc(arcRadius - dotDiameter / 2.0f, minAngle + angleForValue(aqiValue));
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(createDotGradient(dotPosition[0], dotPosition[1]));
        canvas.drawCircle(dotPosition[0], dotPosition[1], dotDiameter / 2.0f, paint);
        //4 画刻度线
        int tickCount = (maxValue - minValue) / 2 / 10;
        int tickAngle = sweepAngle/((maxValue - minValue) / 10);
        float currentSweep = angleForValue(aqiValue);
        float tickPosition = sweepAngle / 2.0f;
        paint.setShader(null);
        // The first tick is drawn unrotated at the top, which is the arc's midpoint at 120° of
        // sweep, so it brightens once the value passes halfway.
        paint.setAlpha(currentSweep >= sweepAngle/2 ? 200 : 80);
        canvas.save();//保存
        // A one-pixel line drawn with square caps and the arc's stroke width leaves a small square
        // mark.
        canvas.drawLine(centerX, padding + tickOuterY, centerX, padding + tickOuterY - 1, paint);
        for (int i = 0; i < tickCount; i++) {
            //倾斜画布tickAngle度，这里往右斜是负的
            canvas.rotate(-tickAngle, centerX, centerY);
            // tickPosition tracks each tick's angle from the arc start, so a tick turns bright
            // (alpha 200) once the progress reaches it.
            tickPosition -= tickAngle;
            paint.setAlpha(currentSweep >= tickPosition ? 200 : 80);
            canvas.drawLine(centerX, padding + tickOuterY, centerX, padding + tickOuterY - 1, paint);
        }
        // Restoring before the second half makes the right-hand ticks rotate out from the top
        // again.
        canvas.restore();
        canvas.save();//保存
        tickPosition = sweepAngle / 2.0f;
        for (int i = 0; i < tickCount; i++) {
            //倾斜画布tickAngle度，这里往左斜是正的
            canvas.rotate(tickAngle, centerX, centerY);
            tickPosition += tickAngle;
            paint.setAlpha(currentSweep >= tickPosition ? 200 : 80);
            canvas.drawLine(centerX, padding + tickOuterY, centerX, padding + tickOuterY - 1, paint);
        }
        canvas.restore();
        //5 画指针
        canvas.save();
        // With no rotation the pointer points straight up at the middle of the arc, so e.g. 118.7°
        // of sweep turns it by −1.3°.
        canvas.rotate(currentSweep - sweepAngle / 2.0f, centerX, centerY);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);

        pointerPath.reset();
        pointerPath.moveTo(centerX, padding + pointerY);
        // A small triangle with its apex toward the arc and a 4 dp base 5 dp lower; a 2 dp ring is
        // drawn just below it.
        pointerPath.rLineTo(-dipToPx(2), dipToPx(5));
        pointerPath.rLineTo(dipToPx(4), 0);
        pointerPath.close();
        canvas.drawPath(pointerPath, paint);
        paint.setStrokeWidth(dipToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, padding + pointerY + dipToPx(6) + 1, dipToPx(2), paint);
        canvas.restore();
        //6 画“空气质量”
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(160);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dipToPx(12));
        // Text rows sit at fixed dp offsets from the centre: the label 55 dp above, the level 30
        // dp above, the value 10 dp below and the time 40 dp below.
        canvas.drawText(label, centerX, centerY - dipToPx(55), paint);
        //7 画空气优良中污染情况
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
        paint.setTextSize(dipToPx(16));
        canvas.drawText(getLevelText(), centerX, centerY - dipToPx(30), paint);
        //8 画圆心的大小数字
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dipToPx(35));
        paint.setAlpha(255);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("" + valueText, centerX, centerY + dipToPx(10), paint);
        //9 画时间
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(160);
        paint.setTextSize(dipToPx(12));
        canvas.drawText(getFormatTimeStr(), centerX, centerY + dipToPx(40), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量最大的padding
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding); //设置最大的padding
        tickOuterY = padding + dotDiameter / 2.0f + dipToPx(8);
        pointerY = tickOuterY + arcStrokeWidth + dipToPx(4);
        //控件默认宽度220dp
        int diameter = View.resolveSize(dipToPx(220), widthMeasureSpec);
        //几何数据
        arcRadius = (diameter - padding * 2) / 2;
        // The width defaults to 220 dp unless the spec limits it, and the height is 50 dp shorter,
        // trimming the bottom where the arc has its gap.
        setMeasuredDimension(diameter, diameter - dipToPx(50));
        //中点
        centerX = centerY = getMeasuredWidth() / 2.0f;
        //外围大圆
        arcRect.set(padding + dotDiameter / 2.0f, padding + dotDiameter / 2.0f,
                getMeasuredWidth() - padding - dotDiameter / 2.0f, getMeasuredWidth() - padding - dotDiameter / 2.0f);
        //测量文字宽高
        paint.setTextSize(spToPx(10));
        paint.getTextBounds("0", 0, 1, textBounds);
    }

    public void setAqi(int value) {
        valueText = "" + value;
        // The cast truncates: 100 → 470 and 33 → 389.6 → 389, while valueText keeps the raw input
        // for display.
        this.aqiValue = (int) (value * 1.2 + 350);
        // postInvalidate may be called from any thread.
        postInvalidate();
    }


    /**
     * Returns the internal mapped value, not the value passed to setAqi.
     */
    public int getAqi() {
        return aqiValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        // Only stores the text; it appears on the next redraw.
        this.updateTime = updateTime;
    }
}
