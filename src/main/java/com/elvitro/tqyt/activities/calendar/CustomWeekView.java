package com.elvitro.tqyt.activities.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.b_2;

/**
 * Follows the same drawing rules as CustomMonthView, with two differences. Vertical positions
 * carry no y origin, and a.s0 is never checked, so the marker, dot and circles are always drawn.
 */
public class CustomWeekView extends WeekView {

    private Paint textPaint=new Paint();

    private Paint schemeTextPaint ;
    private int circleRadius;
    private Paint schemeDotPaint ;

    private Paint selectedCirclePaint = new Paint();
    private Paint currentDayPaint = new Paint();

    private float markerRadius;
    private int markerOffset;
    private float lunarBaseline;
    public CustomWeekView(Context context) {
        super(context);

        textPaint.setTextSize(dp2px(context,8));
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        schemeTextPaint = new Paint();
        schemeTextPaint.setColor(0xFF489DFF);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);


        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setStyle(Paint.Style.FILL);
        currentDayPaint.setTextAlign(Paint.Align.CENTER);
        currentDayPaint.setFakeBoldText(true);
        currentDayPaint.setColor(0xFFFFFFFF);

        schemeDotPaint = new Paint();
        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        schemeDotPaint.setColor(0xffff0000);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xFFEAEAEA);

        markerRadius = dp2px(getContext(), 7);

        markerOffset = dp2px(getContext(), 3);
        // dotRadius is declared below the constructor and has no initializer, so this assignment
        // stands.
        dotRadius = dp2px(context, 2);

        Paint.FontMetrics metrics = currentDayPaint.getFontMetrics();
        // Same formula as the month view, taken from currentDayPaint's metrics at its default
        // size.
        lunarBaseline = markerRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);

    }
    private float dotRadius;

    private static int dp2px(Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * schemeTextPaint stands in for d or g in the lunar row, so it copies d's size. The integer
     * division happens first, so a min(q, p) of 130 gives 11 * 5 = 55.
     */
    @Override
    protected void n() {
        schemeTextPaint.setTextSize(d.getTextSize());
        circleRadius = Math.min(q, p) / 11 * 5;
    }
    @Override
    protected void s(Canvas canvas, b_2 calendar, int x) {

        boolean isSchemeDate = e(calendar);


        if (isSchemeDate) {
            schemeDotPaint.setColor(0xFFFFFFFF);
        } else {
            schemeDotPaint.setColor(0xFF888888);
        }


        // markerOffset is rounded first, and the dot centre sits 3 * markerOffset above p.
        canvas.drawCircle(x + q / 2, p - markerOffset*3, dotRadius, schemeDotPaint);

    }

    /**
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param hasScheme hasScheme
     * @return 是否允许标记范围用
     */
    @Override
    protected boolean t(Canvas canvas, b_2 calendar, int x, boolean hasScheme) {

        // Always returns true.
        canvas.drawCircle(x + q / 2, p / 2, circleRadius, this.i);

        return  true;
    }

    @Override
    protected void u(Canvas canvas, b_2 calendar, int x,  boolean hasScheme,boolean isSelected) {
        int cx = x + q / 2;
        int cy = p / 2;
        // This value is negative, so day text sits p/6 above r and lunar text sits p/10 below it.
        int top1 = -p / 6;

        if (calendar.s() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, selectedCirclePaint);
        }

        if (hasScheme) {

            canvas.drawCircle(
                    x + q - markerOffset - (markerRadius) / 2,
                    markerOffset + markerRadius, markerRadius, currentDayPaint);


            textPaint.setColor(calendar.k());

            canvas.drawText(calendar.j(),
                    x + q - markerOffset - markerRadius,
                    markerOffset + lunarBaseline,
                    textPaint);


        }

        // Unlike the month view, this branch sets all six shared paints, so no colour carries over
        // from an earlier cell.
        if (calendar.v() && calendar.t()) {

            b.setColor(0xFF489DFF);
            d.setColor(0xFF489DFF);
            j.setColor(0xFF489DFF);
            g.setColor(0xFF489DFF);
            f.setColor(0xFF489DFF);
            c.setColor(0xFF489DFF);


        } else {
            b.setColor(0xFF333333);
            d.setColor(0xFFCFCFCF);
            j.setColor(0xFF333333);
            g.setColor(0xFFCFCFCF);
            c.setColor(0xFFE1E1E1);
            f.setColor(0xFFE1E1E1);
        }
        if (isSelected) {

            canvas.drawText(String.valueOf(calendar.f()), cx, r + top1, k);
            canvas.drawText(calendar.g(), cx, r + p / 10, e);


        } else if (hasScheme) {

            canvas.drawText(String.valueOf(calendar.f()),
                    cx,
                    r + top1,
                    calendar.t() ?
                            j :
                            c);

            canvas.drawText(calendar.g(),
                    cx,
                    r + p / 10,
                    !TextUtils.isEmpty(calendar.m()) ?
                            schemeTextPaint :
                            g);

        } else {
            //周视图中非标记日期的字体颜色
            canvas.drawText(String.valueOf(calendar.f()),
                    cx,
                    r + top1,
                    calendar.s() ?
                            l :
                            calendar.t() ? b : c);

            // A non-empty m() switches to schemeTextPaint only when s() is false.
            canvas.drawText(calendar.g(), cx,
                    r + p / 10,
                    calendar.s() ?
                            m :
                            !TextUtils.isEmpty(calendar.m()) ?
                                    schemeTextPaint :
                                    calendar.t() ?
                                            d :
                                            f);
        }
    }
}
