/*
 * Renders a year-overview calendar through the calendar library's YearView callbacks: month
 * titles, week headers, day numbers and a circle behind the selected day. For February of a leap
 * year it draws a grey label just after the month title, placed using the title's measured width.
 */
package com.elvitro.tqyt.activities.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.R;
import com.haibin.calendarview.YearView;
import com.haibin.calendarview.Calendar;

public class CustomYearView extends YearView {

    /**
     * Inset in pixels taken off the month title's x position; it is set once in the constructor
     * from 3 dp.
     */
    private int padding;
    private Paint lunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public CustomYearView(Context context) {
        super(context);
        padding = dpToPx(context,3);
        lunarPaint.setTextSize(dpToPx(context, 12));
        lunarPaint.setColor(0xFFD1D1D1);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setFakeBoldText(true);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 3 dp at density
     * 2.75 gives 8.25 + 0.5 = 8.75, which casts to 8.
     */
    private static int dpToPx(Context context, float f) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (f * scale + 0.5f);
    }

    private float  measureTextWidth(Paint mTextPaint, String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int width, int height) {
        // month is 1-based, so January reads element 0; the resource array needs at least 12
        // entries.
        String token =  getContext().getResources().getStringArray(R.array.month_string_array)[month -1];
        float baselineY = y + mMonthTextBaseLine;
        canvas.drawText(token, x +mItemWidth / 2 - padding, baselineY,
                mMonthTextPaint);

        //闰年的二月，在月份后面显示“闰年”
        if (month == 2) {
            if (isLeapYear(year)) {
                // The label starts at the title's x plus the title's width plus a 6 dp gap, so it
                // follows titles of any length.
                float dateTextWidth = measureTextWidth(mMonthTextPaint, token);
                float baselineY1 = y + mMonthTextBaseLine;
                canvas.drawText("闰年", x  + mItemWidth / 2 - padding
                        + dateTextWidth + dpToPx(getContext(), 6),
                        baselineY1, lunarPaint);
            }
        }
    }

    /**
     * 2024 is a leap year (divisible by 4, not by 100); 1900 is not (divisible by 100, not 400);
     * 2000 is (divisible by 400).
     */
    private static boolean isLeapYear(int year) {
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Integer math divides before multiplying, so min(50, 60) gives 50 / 8 = 6, then 6 * 5 =
        // 30 rather than 31.25.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, Math.min(mItemWidth, mItemHeight) / 8 * 5, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // An unselected current day always takes the current-day paint, even with a scheme; a
        // selected day never does.
        float baselineY = mTextBaseLine + y;
        //如果没有选中
        if (!isSelected) {
            //如果有事情标记
            if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);

            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
            }
        } else {
            //选中样式
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, hasScheme ? mSchemeTextPaint : mSelectTextPaint);
        }
    }

    @Override
    protected void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height) {
        String esc =  getContext().getResources().getStringArray(R.array.year_view_week_string_array)[week];
        float baselineY = y + mWeekTextBaseLine;
        canvas.drawText(esc, (x + width / 2), baselineY, mWeekTextPaint);
    }
}
