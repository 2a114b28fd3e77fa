package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the calendar widget's one-week row (not served), drawn by the same subclass hooks
 * as the month grid, with x only: the row starts at the top.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract void onPreviewHook();

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void preview() {
        onPreviewHook();
    }

    @Override
    boolean drawSelected(Canvas canvas, Calendar day, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, day, x, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, Calendar day, int x, int y) {
        onDrawScheme(canvas, day, x);
    }

    @Override
    void drawText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean selected) {
        onDrawText(canvas, day, x, hasScheme, selected);
    }
}
