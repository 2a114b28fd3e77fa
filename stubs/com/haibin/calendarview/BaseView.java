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
 * app's month and week views draw with, named as the hooks use them, with the cell size and the
 * text baseline.
 */
abstract class BaseView extends View {
    protected CalendarViewDelegate mDelegate;
    /**
     * These colours and text sizes are fixed here, while the library sets its paints from the
     * CalendarView's XML attributes.
     */
    protected Paint mCurMonthTextPaint = text(0xFF333333, 16);
    protected Paint mOtherMonthTextPaint = text(0xFFE1E1E1, 16);
    protected Paint mCurMonthLunarTextPaint = text(0xFFCFCFCF, 10);
    protected Paint mSelectedLunarTextPaint = text(0xFFFFFFFF, 10);
    protected Paint mOtherMonthLunarTextPaint = text(0xFFE1E1E1, 10);
    protected Paint mSchemeLunarTextPaint = text(0xFFCFCFCF, 10);
    protected Paint mSchemePaint = fill(0xFFD43E40);
    protected Paint mSelectedPaint = fill(0xFF1E80FF);
    protected Paint mSchemeTextPaint = text(0xFF333333, 16);
    protected Paint mSelectTextPaint = text(0xFFFFFFFF, 16);
    protected Paint mCurDayTextPaint = text(0xFF1E80FF, 16);
    protected Paint mCurDayLunarTextPaint = text(0xFF1E80FF, 10);
    protected int mItemHeight;
    protected int mItemWidth;
    protected int mTextBaseLine;
    List<Calendar> items = new ArrayList<>();

    BaseView(Context context) {
        super(context);
        // Fixed at 56dp in this stub; in the library the calendar_height attribute sets the row
        // height, with 56dp as its default.
        mItemHeight = (int) dp(56);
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
    protected boolean isSelected(Calendar day) {
        return day.sameDay(mDelegate.selected);
    }

    void setup(CalendarViewDelegate delegate, List<Calendar> days) {
        mDelegate = delegate;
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
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2);
        preview();
        for (int index = 0; index < items.size(); index++) {
            Calendar day = items.get(index);
            int x = index % 7 * mItemWidth;
            int y = index / 7 * mItemHeight;
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            if (!selected || drawSelected(canvas, day, x, y, hasScheme)) {
                if (hasScheme) {
                    mSchemePaint.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : 0xFFD43E40);
                    drawScheme(canvas, day, x, y);
                }
            }
            drawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * Math.max(1, (items.size() + 6) / 7), MeasureSpec.EXACTLY));
    }

    abstract void preview();

    abstract boolean drawSelected(Canvas canvas, Calendar day, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar day, int x, int y);

    abstract void drawText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean selected);
}
