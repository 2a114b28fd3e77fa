package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the calendar widget's one-week row (not served), drawn by the subclass hooks n(),
 * t(), s() and u() like the month grid, with x only: the row starts at the top.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract void n();

    protected abstract void s(Canvas canvas, b_2 calendar, int x);

    protected abstract boolean t(Canvas canvas, b_2 calendar, int x, boolean hasScheme);

    protected abstract void u(Canvas canvas, b_2 calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void preview() {
        n();
    }

    @Override
    boolean drawSelected(Canvas canvas, b_2 day, int x, int y, boolean hasScheme) {
        return t(canvas, day, x, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, b_2 day, int x, int y) {
        s(canvas, day, x);
    }

    @Override
    void drawText(Canvas canvas, b_2 day, int x, int y, boolean hasScheme, boolean selected) {
        u(canvas, day, x, hasScheme, selected);
    }
}
