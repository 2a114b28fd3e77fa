/*
 * Draws one week row of the calendar, one cell at a time. onPreviewHook sizes the circle radius
 * and the festival lunar paint, onDrawSelected fills the selected circle, and onDrawScheme draws a
 * small dot near the cell bottom. onDrawText draws the today circle, the corner marker with its
 * label, then the day number and the lunar text. Every horizontal position is x plus an offset
 * within mItemWidth.
 */
package com.elvitro.tqyt.activities.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.Calendar;

/**
 * Follows the same drawing rules as CustomMonthView, with two differences. Vertical positions
 * carry no y origin, and festivalMode is never checked, so the marker, dot and circles are always drawn.
 */
public class CustomWeekView extends WeekView {

    /**
     * Keeps the default left alignment, so the corner label starts at its x instead of centring on
     * it. Its colour is reset per cell from getSchemeColor.
     */
    private Paint textPaint=new Paint();

    /**
     * Fixed colour and centred. Used for lunar text on days whose festival string is not empty.
     */
    private Paint schemeTextPaint ;
    /**
     * Stays 0 until onPreviewHook runs, so circles drawn before then have no size.
     */
    private int circleRadius;
    private Paint schemeDotPaint ;

    private Paint selectedCirclePaint = new Paint();
    private Paint currentDayPaint = new Paint();

    private float markerRadius;
    private int markerOffset;
    /**
     * Built from currentDayPaint's font metrics at its default text size, not from textPaint's 8dp
     * size, and offset by one extra dp.
     */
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
        dotRadius = dp2px(context, 2);

        Paint.FontMetrics metrics = currentDayPaint.getFontMetrics();
        lunarBaseline = markerRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);

    }
    private float dotRadius;

    /**
     * Rounds half up. At density 2.75, 7dp gives 19.25 + 0.5 = 19.75, which truncates to 19, and
     * 3dp gives 8.
     */
    private static int dp2px(Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * schemeTextPaint stands in for the lunar-text paints, so it copies their size. The integer
     * division happens first, so a min(mItemWidth, mItemHeight) of 130 gives 11 * 5 = 55.
     */
    @Override
    protected void onPreviewHook() {
        schemeTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        circleRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

        // Selected cells get a white dot, so it stays visible on the selected circle; other cells
        // get grey.
        boolean isSchemeDate = isSelected(calendar);


        if (isSchemeDate) {
            schemeDotPaint.setColor(0xFFFFFFFF);
        } else {
            schemeDotPaint.setColor(0xFF888888);
        }


        // With a cell height of 120 and markerOffset 8, the dot centre sits 96px from the top.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - markerOffset*3, dotRadius, schemeDotPaint);

    }

    /**
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param hasScheme hasScheme
     * @return 是否允许标记范围用
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        // Returns true on every call.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, this.mSelectedPaint);

        return  true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x,  boolean hasScheme,boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // This value is negative, so day text sits a sixth of the cell height above the
        // baseline and lunar text a tenth below it.
        int top1 = -mItemHeight / 6;

        // Skipped for a selected today cell, so the grey circle does not cover the selected
        // circle.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, selectedCirclePaint);
        }

        if (hasScheme) {

            // With a width of 100, markerOffset 8 and markerRadius 19, the marker centre sits
            // 82.5px right of x and 27px down.
            canvas.drawCircle(
                    x + mItemWidth - markerOffset - (markerRadius) / 2,
                    markerOffset + markerRadius, markerRadius, currentDayPaint);


            textPaint.setColor(calendar.getSchemeColor());

            // Drawn at 100 - 8 - 19 = 73px right of x in the same example, so the label starts
            // half a radius left of the marker centre.
            canvas.drawText(calendar.getScheme(),
                    x + mItemWidth - markerOffset - markerRadius,
                    markerOffset + lunarBaseline,
                    textPaint);


        }

        // Both branches set all six text paints, so no colour carries over from the previous cell.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {

            mCurMonthTextPaint.setColor(0xFF489DFF);
            mCurMonthLunarTextPaint.setColor(0xFF489DFF);
            mSchemeTextPaint.setColor(0xFF489DFF);
            mSchemeLunarTextPaint.setColor(0xFF489DFF);
            mOtherMonthLunarTextPaint.setColor(0xFF489DFF);
            mOtherMonthTextPaint.setColor(0xFF489DFF);


        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mCurMonthLunarTextPaint.setColor(0xFFCFCFCF);
            mSchemeTextPaint.setColor(0xFF333333);
            mSchemeLunarTextPaint.setColor(0xFFCFCFCF);
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            mOtherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        }
        // A selected cell uses the select paints whether or not it has a scheme.
        if (isSelected) {

            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top1, mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint);


        } else if (hasScheme) {

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top1,
                    calendar.isCurrentMonth() ?
                            mSchemeTextPaint :
                            mOtherMonthTextPaint);

            // Unlike the plain branch below, this one does not check isCurrentDay before choosing
            // the festival paint.
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    !TextUtils.isEmpty(calendar.getFestival()) ?
                            schemeTextPaint :
                            mSchemeLunarTextPaint);

        } else {
            //周视图中非标记日期的字体颜色
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top1,
                    calendar.isCurrentDay() ?
                            mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            // A festival name switches to schemeTextPaint only on a day that is not today.
            canvas.drawText(calendar.getLunar(), cx,
                    mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ?
                            mCurDayLunarTextPaint :
                            !TextUtils.isEmpty(calendar.getFestival()) ?
                                    schemeTextPaint :
                                    calendar.isCurrentMonth() ?
                                            mCurMonthLunarTextPaint :
                                            mOtherMonthLunarTextPaint);
        }
    }
}
