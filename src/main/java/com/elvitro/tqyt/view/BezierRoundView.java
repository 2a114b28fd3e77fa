/*
 * Draws a row of translucent dots, one per page, plus a solid white dot whose place tracks the
 * pager's scroll as a fractional page position. The layout values must be set before drawing:
 * setViewWidth, setOffsetX and setRoundCount. attachViewPager seeds the position and then updates
 * it on every scroll callback, redrawing each time.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The page indicator of the weather pager: one dot per page across viewWidth, starting offsetX from
 * the left, and a white dot that follows the pager as it scrolls.
 */
public class BezierRoundView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewWidth;
    private int offsetX;
    private int roundCount;
    /**
     * A fractional page index, such as 1.25 a quarter of the way from page 1 to page 2.
     */
    private float position;

    public BezierRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0x80FFFFFF);
        currentPaint.setColor(0xFFFFFFFF);
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public void attachViewPager(ViewPager2 pager) {
        position = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                // For page 1 and offset 0.25 this gives 1.25, so the white dot sits a quarter
                // spacing past dot 1.
                position = page + offset;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pages nothing is drawn, and the spacing below never divides by zero.
        if (roundCount <= 0) {
            return;
        }
        float spacing = (float) viewWidth / roundCount;
        // For a width of 300 and 3 dots, the spacing is 100 and the radius is the smaller of 25
        // and half the height.
        float radius = Math.min(spacing / 4, getHeight() / 2f);
        float y = getHeight() / 2f;
        for (int i = 0; i < roundCount; i++) {
            // Centres dot i in its cell: offsetX + 50, 150, 250 for the example above.
            canvas.drawCircle(offsetX + spacing * (i + 0.5f), y, radius, dotPaint);
        }
        canvas.drawCircle(offsetX + spacing * (position + 0.5f), y, radius, currentPaint);
    }
}
