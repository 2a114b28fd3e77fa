package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar widget's day-grid base (not served): the paints and cell size that the
 * app's month and week views draw with. b/j/k/l day numbers (this month, marked, selected, today),
 * c another month's, d/e/f/g/m lunar texts (this month, selected, other month, marked, today),
 * h the mark, i the selection; p the cell height, q its width, r the text baseline.
 */
abstract class BaseView extends View {
    protected CalendarViewDelegate a;
    protected Paint b = text(0xFF333333, 16);
    protected Paint c = text(0xFFE1E1E1, 16);
    protected Paint d = text(0xFFCFCFCF, 10);
    protected Paint e = text(0xFFFFFFFF, 10);
    protected Paint f = text(0xFFE1E1E1, 10);
    protected Paint g = text(0xFFCFCFCF, 10);
    protected Paint h = fill(0xFFD43E40);
    protected Paint i = fill(0xFF1E80FF);
    protected Paint j = text(0xFF333333, 16);
    protected Paint k = text(0xFFFFFFFF, 16);
    protected Paint l = text(0xFF1E80FF, 16);
    protected Paint m = text(0xFF1E80FF, 10);
    protected int p;
    protected int q;
    protected int r;
    List<b_2> items = new ArrayList<>();

    BaseView(Context context) {
        super(context);
        p = (int) dp(56);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private Paint text(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getContext().getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    private static Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * True for the selected day.
     */
    protected boolean e(b_2 day) {
        return day.sameDay(a.selected);
    }

    void setup(CalendarViewDelegate delegate, List<b_2> days) {
        a = delegate;
        items = days;
        requestLayout();
        invalidate();
    }

    /**
     * Sizes the cells to the width, then draws each day with the hooks: the selection, the mark,
     * then the texts.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        q = getWidth() / 7;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = (int) (p / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2);
        preview();
        for (int index = 0; index < items.size(); index++) {
            b_2 day = items.get(index);
            int x = index % 7 * q;
            int y = index / 7 * p;
            boolean hasScheme = day.hasScheme();
            boolean selected = e(day);
            if (!selected || drawSelected(canvas, day, x, y, hasScheme)) {
                if (hasScheme) {
                    h.setColor(day.k() != 0 ? day.k() : 0xFFD43E40);
                    drawScheme(canvas, day, x, y);
                }
            }
            drawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(p * Math.max(1, (items.size() + 6) / 7), MeasureSpec.EXACTLY));
    }

    abstract void preview();

    abstract boolean drawSelected(Canvas canvas, b_2 day, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, b_2 day, int x, int y);

    abstract void drawText(Canvas canvas, b_2 day, int x, int y, boolean hasScheme, boolean selected);
}
