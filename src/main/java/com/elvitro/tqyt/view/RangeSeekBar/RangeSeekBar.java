/*
 * Draws a fixed, non-draggable scale. A grey track runs between insets of one thumb radius. A
 * coloured fill runs from the left end to the reading, a ringed thumb sits there, and the rounded
 * reading appears in a bubble above it. setRange and setProgress store values that onDraw turns
 * into pixels on each redraw; the colour setters just swap paint colours.
 */
package com.elvitro.tqyt.view.RangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The read-only scale of the pollutant guide: a track from min to max, filled in the level's colour
 * up to the reading, with a thumb there and the reading in a bubble above it.
 */
public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    /**
     * The range defaults to 0 to 100 until setRange is called.
     */
    private float max = 100;
    private float progress;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFD7D7D7);
        progressPaint.setColor(0xFF1FD373);
        indicatorPaint.setColor(0xFF1FD373);
        thumbPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the range of the scale; interval is the smallest step, unused by a read-only bar.
     */
    public void setRange(float min, int max, float interval) {
        // Stores only min and max; interval is ignored and progress is not clamped again to the
        // new range.
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setIndicatorBackgroundColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(Float value) {
        // Clamps against the range set at the time, so call setRange first; with 0 to 500, an
        // input of 620 becomes 500.
        progress = Math.max(min, Math.min(max, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // The track is inset by this 8dp radius on both ends, so the thumb never overhangs the
        // padding.
        float radius = 8 * density;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float y = getHeight() - getPaddingBottom() - radius;
        // With min 0, max 500 and progress 125, x is a quarter of the way along; a zero or
        // inverted range puts the thumb at the left end instead of dividing by zero.
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        float track = 2 * density;
        canvas.drawRoundRect(new RectF(left, y - track, right, y + track), track, track, trackPaint);
        canvas.drawRoundRect(new RectF(left, y - track, x, y + track), track, track, progressPaint);
        // The thumb is a progress-coloured circle with a white circle of half the radius on top,
        // forming a ring.
        canvas.drawCircle(x, y, radius, progressPaint);
        canvas.drawCircle(x, y, radius / 2, thumbPaint);
        String text = String.valueOf(Math.round(progress));
        // Half the bubble width is at least half the text size, so a one-digit reading still gets
        // a squarish bubble, plus 6dp of padding per side.
        float half = Math.max(textPaint.measureText(text), textPaint.getTextSize()) / 2 + 6 * density;
        // The bubble's bottom is 4dp above the thumb's top, and the bubble is one text size plus
        // 8dp tall.
        float bottom = y - radius - 4 * density;
        float top = bottom - textPaint.getTextSize() - 8 * density;
        canvas.drawRoundRect(new RectF(x - half, top, x + half, bottom), 4 * density, 4 * density, indicatorPaint);
        // The baseline sits 4dp above the bubble bottom, raised by the descent so no glyph crosses
        // the edge.
        canvas.drawText(text, x, bottom - 4 * density - textPaint.descent(), textPaint);
    }
}
