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
 * g(), the weekday row by m(), and the month's days by j() (selection), i() (mark) and k() (text).
 * b/j/k/l day numbers (plain, marked, selected, today), i the selection, n the month name, o the
 * weekdays; r the cell width, q its height, s/t/u the baselines of days, month name and weekdays.
 * A tap opens the month.
 */
public abstract class YearView extends View {
    protected CalendarViewDelegate a;
    protected Paint b = text(0xFF333333, 9, Paint.Align.CENTER);
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint j = text(0xFFD43E40, 9, Paint.Align.CENTER);
    protected Paint k = text(0xFFFFFFFF, 9, Paint.Align.CENTER);
    protected Paint l = text(0xFF1E80FF, 9, Paint.Align.CENTER);
    protected Paint n = text(0xFF333333, 14, Paint.Align.LEFT);
    protected Paint o = text(0xFF999999, 8, Paint.Align.CENTER);
    protected int q;
    protected int r;
    protected int s;
    protected int t;
    protected int u;
    private int year;
    private int month;
    private List<b_2> items = new ArrayList<>();

    public YearView(Context context) {
        super(context);
        i.setColor(0xFF1E80FF);
    }

    private Paint text(int color, float sp, Paint.Align align) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(align);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    protected abstract void g(Canvas canvas, int year, int month, int x, int y, int width, int height);

    protected abstract void i(Canvas canvas, b_2 calendar, int x, int y);

    protected abstract boolean j(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme);

    protected abstract void k(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected abstract void m(Canvas canvas, int week, int x, int y, int width, int height);

    void setup(CalendarViewDelegate delegate, int year, int month) {
        a = delegate;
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
        int monthHeight = getHeight() / 8;
        int weekHeight = getHeight() / 10;
        r = getWidth() / 7;
        q = (getHeight() - monthHeight - weekHeight) / 6;
        t = baseline(n, monthHeight);
        u = baseline(o, weekHeight);
        s = baseline(b, q);
        g(canvas, year, month, 0, 0, getWidth(), monthHeight);
        for (int week = 0; week < 7; week++) {
            m(canvas, week, week * r, monthHeight, r, weekHeight);
        }
        for (int index = 0; index < items.size(); index++) {
            b_2 day = items.get(index);
            if (!day.t()) {
                continue;
            }
            int x = index % 7 * r;
            int y = monthHeight + weekHeight + index / 7 * q;
            boolean selected = day.sameDay(a.selected);
            if (!selected || j(canvas, day, x, y, day.hasScheme())) {
                if (day.hasScheme()) {
                    i(canvas, day, x, y);
                }
            }
            k(canvas, day, x, y, day.hasScheme(), selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            a.view.openMonth(year, month);
        }
        return true;
    }
}
