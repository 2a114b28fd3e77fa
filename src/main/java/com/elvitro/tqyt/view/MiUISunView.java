/*
 * Draws a sunrise-to-sunset arc as a quadratic Bézier curve and moves a sun icon along it
 * according to the current time. Callers store sunrise and sunset first, through
 * setSunrise/setSunset or setTimes. setTime then turns the time into a fraction of the daylight
 * span, setProgress maps that fraction to a point on the curve, and startAnimation animates the
 * sun from its last finished fraction to the new one. The curve's end points and control point are
 * computed only on the first onDraw, from the view's size, and that first draw also puts the sun
 * back at the curve's start. onDraw paints these layers in order: a white wash, the
 * gradient-filled area under the curve, a solid track, a cover to the right of the sun, a dashed
 * track, the time labels, the end dots and the sun.
 */
package com.elvitro.tqyt.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elvitro.tqyt.R;

public class MiUISunView extends View {

    // 修改属性
    int mainColor;
    /**
     * Colour of both track strokes and of the dots at the curve's two ends.
     */
    int trackColor;
    private int sunColor;
    Paint mainPaint;//背景填充view Paint
    private Paint textPaint;//文字view Paint

    /**
     * Curve end points, inset by padding from the bottom-left and bottom-right corners, set on the
     * first draw.
     */
    float startX, startY;
    float endX, endY;

    // 计算属性
    int centerX;
    int controlY;
    /**
     * Fraction of the daylight span that has passed; it is not clamped, so times before sunrise or
     * after sunset give values outside 0..1.
     */
    private float progress;
    private Shader trackShader;
    private LinearGradient trackGradient;

    // 路径
    private Path fillPath;      //需要填充的区域
    private Paint trackPaint;   // 轨迹画笔
    private Path trackPath;     // 轨迹路径
    private Paint overlayPaint; // 覆盖画笔
    private Paint sunPaint;     // 太阳画笔
    private DashPathEffect dashEffect; // 虚线效果
    private float sunRadius;    // 太阳半径
    private Paint highlightPaint; // 太阳内部亮点
    private float sunX, sunY; // 太阳位置
    private float textSize; // 文字大小
    private float textOffset; // 文字偏移

    private float padding;
    /**
     * Stays 00:00 until set, like sunsetTime, which setTime treats as "no span yet".
     */
    private int[] sunriseTime = new int[2]; // 小时, 分钟
    private int[] sunsetTime = new int[2];
    /**
     * Progress value the next animation run starts from; it is updated only when a run reaches its
     * target.
     */
    private float animationStart;
    private ValueAnimator progressAnimator;
    /**
     * Once true, the geometry stays at the size seen on the first draw.
     */
    private boolean initialized = false;
    private float trackWidth;

    private int viewWidth;
    private int viewHeight;

    int currentHour;
    int currentMinute;

    /**
     * Decoded and scaled on the first draw, then reused.
     */
    Bitmap sunBitmap;

    public MiUISunView(Context context) {
        super(context);
        initPaints(null);
    }

    /**
     * Scales with separate x and y factors, so the aspect ratio is not kept; a 64px icon scaled to
     * 20 uses a factor of 0.3125 on each axis, with filtering on.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public MiUISunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public MiUISunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    /**
     * Reads the styleable attributes, falling back to the defaults shown when attrs is null or an
     * attribute is absent, and creates every Paint that onDraw uses.
     */
    private void initPaints(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MiUISunView);
        mainColor = a.getColor(R.styleable.MiUISunView_svMainColor, 0xFF67B2FD);
        trackColor = a.getColor(R.styleable.MiUISunView_svTrackColor, 0xFF67B2FD);
        sunColor = a.getColor(R.styleable.MiUISunView_svSunColor, 0xFF00D3FE);
        sunRadius = a.getDimension(R.styleable.MiUISunView_svSunRadius, 10f);
        textSize = a.getDimension(R.styleable.MiUISunView_svTextSize, 18f);
        textOffset = a.getDimension(R.styleable.MiUISunView_svTextOffset, 10f);
        padding = a.getDimension(R.styleable.MiUISunView_svPadding, 10f);
        trackWidth = a.getDimension(R.styleable.MiUISunView_svTrackWidth, 3f);
        a.recycle();

        // 初始化填充画笔
        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setColor(mainColor);
        mainPaint.setStyle(Paint.Style.FILL);
        fillPath = new Path();

        // 初始化覆盖画笔（半透明白色）
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A white overlay that is partly transparent; it is drawn over the whole view first and
        // over the part right of the sun later.
        int whiteWithAlpha = Color.parseColor("#B3FFFFFF");
        overlayPaint.setColor(whiteWithAlpha);
        overlayPaint.setStyle(Paint.Style.FILL);

        // 初始化轨迹画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPath = new Path();

        // 初始化太阳画笔
        sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaint.setColor(sunColor);
        sunPaint.setStyle(Paint.Style.FILL);

        // 初始化太阳内部亮点画笔
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStyle(Paint.Style.FILL);

        // 初始化文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mainColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        // 创建虚线效果
        dashEffect = new DashPathEffect(new float[]{6, 12}, 0);
    }

    /**
     * Evaluates B(t) = (1-t)²·start + 2t(1-t)·control + t²·end; for a 400x200 view with padding 10
     * and t = 0.5, this gives x = 2.5 + 100 + 97.5 = 200 and y = 47.5 - 50 + 47.5 = 45.
     */
    private void setProgress(float progress) {
        this.progress = progress;

        sunX = (float) (startX * Math.pow((1 - progress), 2) + 2 * centerX * progress * (1 - progress) + endX * Math.pow(progress, 2));
        sunY = (float) (startY * Math.pow((1 - progress), 2) + 2 * controlY * progress * (1 - progress) + endY * Math.pow(progress, 2));
        invalidate();
    }

    /**
     * The first call builds an animator from 0 to progress, lasting progress × 2500 ms (0.5 gives
     * 1250 ms). Later calls cancel it and rerun it from animationStart to progress, keeping that
     * first duration. A negative progress gives a negative duration, which ValueAnimator rejects
     * by throwing; the empty catch swallows it and the sun does not move.
     */
    public void startAnimation() {
        try {
            if (progressAnimator == null) {
                animationStart = 0;
                ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, progress);
                long duration = (long) ((progress - animationStart) * 2500);
                progressAnimator.setDuration(duration);
                this.progressAnimator = progressAnimator;
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Object animatedValue = progressAnimator.getAnimatedValue();
                        if (animatedValue instanceof Float) {
                            float newProgress = (Float) animatedValue;

                            setProgress((Float) animatedValue);
                            //当前progress执行完毕，不会停留在中间某个时间。当前progress执行完毕之前的每次都不会改变起点
                            if (newProgress == progress) {
                                animationStart = progress;
                            }
                        }
                    }
                });
            } else {
                progressAnimator.cancel();
                progressAnimator.setFloatValues(animationStart, progress);
            }

            progressAnimator.start();
        } catch (Exception e) {
        }
    }

    /**
     * Re-applies the stored time, for example after new sunrise or sunset values have been set.
     */
    public void refresh() {
        setTime(currentHour, currentMinute);
    }

    /**
     * The hour and minute are stored before the early return, so a later refresh can place the sun
     * once the span is known.
     */
    public void setTime(int hour, int minute) {

        currentHour = hour;
        currentMinute = minute;

        // Sunrise and sunset not set yet (both still 00:00) give no span to place the sun on.
        if (sunriseTime[0] == sunsetTime[0] && sunriseTime[1] == sunsetTime[1]) {
            return;
        }

        // 将时间转换为分钟以便计算进度
        int sunriseMinutes = sunriseTime[0] * 60 + sunriseTime[1];
        int customMinutes = hour * 60 + minute;
        int sunsetMinutes = sunsetTime[0] * 60 + sunsetTime[1];

        //总时间 - 日出总事件 = 当前时间位置，从日出到现在的时间
        int duration = sunsetMinutes - sunriseMinutes;
        int nowProgress = customMinutes - sunriseMinutes;

        // 计算进度 (0-1)
        float progress = nowProgress / (float) (duration);

        setProgress(progress);
        startAnimation();
    }

    public void setSunrise(int hour, int minute) {
        sunriseTime[0] = hour;
        sunriseTime[1] = minute;
    }

    public void setSunset(int hour, int minute) {
        sunsetTime[0] = hour;
        sunsetTime[1] = minute;
    }

    /**
     * Expects "H:mm" strings. Any parse or index failure is swallowed, and setters already run
     * keep their values; for example, a bad sunset leaves the new sunrise stored and the time
     * unchanged.
     */
    public void setTimes(String sunrise, String sunset, String currentTime) {
        try {
            String[] currentHourAndMinute = currentTime.split(":");
            String[] sunriseHourAndMinute = sunrise.split(":");
            String[] sunsetHourAndMinute = sunset.split(":");

            //日出日落在相同地区相对不变
            setSunrise(Integer.parseInt(sunriseHourAndMinute[0]), Integer.parseInt(sunriseHourAndMinute[1]));
            setSunset(Integer.parseInt(sunsetHourAndMinute[0]), Integer.parseInt(sunsetHourAndMinute[1]));
            //设置当前时间
            setTime(Integer.parseInt(currentHourAndMinute[0]), Integer.parseInt(currentHourAndMinute[1]));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paired with the restore at the end, although no canvas transform is applied in between.
        canvas.save();
        // 初始化
        if (!initialized) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            centerX = viewWidth / 2;
            controlY = 0 - viewHeight / 2;


            startX = padding;
            startY = viewHeight - padding;
            endX = viewWidth - padding;
            endY = viewHeight - padding;


            // 设置初始太阳位置（贝塞尔曲线起点）
            sunX = startX;
            sunY = viewHeight - padding;

            // A vertical gradient from mainColor at the top inset to white at the curve's
            // baseline, clamped beyond both ends.
            trackShader = new LinearGradient(viewWidth / 2, this.padding, viewWidth / 2, endY, this.mainColor, Color.WHITE, Shader.TileMode.CLAMP);
            mainPaint.setShader(trackShader);

            // 构建填充路径（贝塞尔曲线）
            fillPath.moveTo(startX, startY);
            fillPath.quadTo(centerX, controlY, endX, endY);

            // 构建轨迹路径（贝塞尔曲线）
            trackPath.moveTo(startX, startY);
            trackPath.quadTo(centerX, controlY, endX, endY);

            initialized = true;
        }

        // 填充白色背景
        canvas.drawRect(0, 0, viewWidth, viewHeight, overlayPaint);
        // 绘制遮盖区域（填充曲线和底部）
        canvas.drawPath(fillPath, mainPaint);


        //使用实线绘制轨迹
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setPathEffect(null);
        canvas.drawPath(trackPath, trackPaint);

        // 绘制覆盖层
        overlayPaint.setShader(trackGradient);

        // Covers everything right of the sun's x, so the part of the day still to come looks
        // faded; the dashed track drawn next sits on top of it.
        canvas.drawRect(sunX, 0, viewWidth, viewHeight, overlayPaint);

        // 绘制虚线轨迹
        trackPaint.setPathEffect(dashEffect);
        canvas.drawPath(trackPath, trackPaint);

        // 绘制文字
        if (sunriseTime.length != 0 || sunsetTime.length != 0) {

            textPaint.setTextAlign(Paint.Align.LEFT);
            // Single digits get a leading zero, so 6:5 shows as "06:05". Both labels sit on the
            // baseline at the end points, moved inward by textOffset.
            canvas.drawText("日出 " + (sunriseTime[0] < 10 ? "0" + sunriseTime[0] : sunriseTime[0]) + ":" + (sunriseTime[1] < 10 ? "0" + sunriseTime[1] : sunriseTime[1]), startX + textOffset, startY, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("日落 " + (sunsetTime[0] < 10 ? "0" + sunsetTime[0] : sunsetTime[0]) + ":" + (sunsetTime[1] < 10 ? "0" + sunsetTime[1] : sunsetTime[1]), endX - textOffset, endY, textPaint);
        }

        //轨迹两端的圆点
        trackPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(startX, startY, trackWidth * 2, trackPaint);
        canvas.drawCircle(endX, endY, trackWidth * 2, trackPaint);

        if (sunBitmap == null) {
            // Runs only once, because sunBitmap is then set. It doubles sunRadius and uses the
            // result as the icon's side, so the default of 10 gives a 20px icon centred at (sunX,
            // sunY) by subtracting 10.
            sunRadius *= 2;
            Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_sun);
            sunBitmap = scaleBitmap(icon, (int) sunRadius, (int) sunRadius);
        }

        // 在当前位置绘制太阳
        canvas.drawBitmap(sunBitmap, sunX - sunRadius / 2, sunY - sunRadius / 2, sunPaint);

        canvas.restore();
    }
}
