package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Stand-in for the calendar widget's month grid (not served): six weeks of days, drawn by the
 * subclass hooks o() (before drawing), t() (selection; true lets the mark show), s() (mark) and
 * u() (texts); a tap selects the day under it.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    protected abstract void o();

    protected abstract void s(Canvas canvas, b_2 calendar, int x, int y);

    protected abstract boolean t(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme);

    protected abstract void u(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void preview() {
        o();
    }

    @Override
    boolean drawSelected(Canvas canvas, b_2 day, int x, int y, boolean hasScheme) {
        return t(canvas, day, x, y, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, b_2 day, int x, int y) {
        s(canvas, day, x, y);
    }

    @Override
    void drawText(Canvas canvas, b_2 day, int x, int y, boolean hasScheme, boolean selected) {
        u(canvas, day, x, y, hasScheme, selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int index = (int) (event.getY() / p) * 7 + (int) (event.getX() * 7 / getWidth());
            if (index >= 0 && index < items.size()) {
                a.view.select(items.get(index), true);
            }
        }
        return true;
    }
}
