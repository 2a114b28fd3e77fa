package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Stand-in for the calendar widget's month grid (not served): six weeks of days, drawn by the
 * subclass hooks onPreviewHook (before drawing), onDrawSelected (selection; true lets the mark
 * show), onDrawScheme (mark) and onDrawText (texts); a tap selects the day under it.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    protected abstract void onPreviewHook();

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void preview() {
        onPreviewHook();
    }

    @Override
    boolean drawSelected(Canvas canvas, Calendar day, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, day, x, y, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, Calendar day, int x, int y) {
        onDrawScheme(canvas, day, x, y);
    }

    @Override
    void drawText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean selected) {
        onDrawText(canvas, day, x, y, hasScheme, selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() * 7 / getWidth());
            if (index >= 0 && index < items.size()) {
                mDelegate.view.select(items.get(index), true);
            }
        }
        return true;
    }
}
