package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar widget's small month of the year view (not served): the month name by
 * onDrawMonth, the weekday row by onDrawWeek, and the month's days by onDrawSelected,
 * onDrawScheme and onDrawText, with the paints, cell size and baselines named as they use them.
 * A tap opens the month.
 */
public abstract class YearView extends View {
    protected CalendarViewDelegate mDelegate;
    /**
     * These colours and text sizes are fixed here, while the library sets its year-view paints
     * from the CalendarView's XML attributes.
     */
    protected Paint mCurMonthTextPaint = text(0xFF333333, 9, Paint.Align.CENTER);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = text(0xFFD43E40, 9, Paint.Align.CENTER);
    protected Paint mSelectTextPaint = text(0xFFFFFFFF, 9, Paint.Align.CENTER);
    protected Paint mCurDayTextPaint = text(0xFF1E80FF, 9, Paint.Align.CENTER);
    protected Paint mMonthTextPaint = text(0xFF333333, 14, Paint.Align.LEFT);
    protected Paint mWeekTextPaint = text(0xFF999999, 8, Paint.Align.CENTER);
    protected int mItemHeight;
    protected int mItemWidth;
    protected int mTextBaseLine;
    protected int mMonthTextBaseLine;
    protected int mWeekTextBaseLine;
    private int year;
    private int month;
    private List<Calendar> items = new ArrayList<>();

    public YearView(Context context) {
        super(context);
        mSelectedPaint.setColor(0xFF1E80FF);
    }

    private Paint text(int color, float sp, Paint.Align align) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(align);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    protected abstract void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int width, int height);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected abstract void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height);

    void setup(CalendarViewDelegate delegate, int year, int month) {
        mDelegate = delegate;
        this.year = year;
        this.month = month;
        items = delegate.monthDays(year, month);
        invalidate();
    }

    private static int baseline(Paint paint, int height) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (height / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Month-title, weekday-row and day heights are fractions of this view's height here; the
        // library takes the title and weekday heights from XML attributes.
        int monthHeight = getHeight() / 8;
        int weekHeight = getHeight() / 10;
        mItemWidth = getWidth() / 7;
        mItemHeight = (getHeight() - monthHeight - weekHeight) / 6;
        mMonthTextBaseLine = baseline(mMonthTextPaint, monthHeight);
        mWeekTextBaseLine = baseline(mWeekTextPaint, weekHeight);
        mTextBaseLine = baseline(mCurMonthTextPaint, mItemHeight);
        onDrawMonth(canvas, year, month, 0, 0, getWidth(), monthHeight);
        for (int week = 0; week < 7; week++) {
            onDrawWeek(canvas, week, week * mItemWidth, monthHeight, mItemWidth, weekHeight);
        }
        for (int index = 0; index < items.size(); index++) {
            Calendar day = items.get(index);
            if (!day.isCurrentMonth()) {
                continue;
            }
            int x = index % 7 * mItemWidth;
            int y = monthHeight + weekHeight + index / 7 * mItemHeight;
            boolean selected = day.sameDay(mDelegate.selected);
            if (!selected || onDrawSelected(canvas, day, x, y, day.hasScheme())) {
                if (day.hasScheme()) {
                    onDrawScheme(canvas, day, x, y);
                }
            }
            onDrawText(canvas, day, x, y, day.hasScheme(), selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mDelegate.view.openMonth(year, month);
        }
        return true;
    }
}
