/*
 * A RecyclerView that logs each lifecycle and layout callback through LogUtil, calling super first
 * each time. Its one change in behaviour is in onMeasure. There, the height spec from the parent
 * is thrown away and replaced with AT_MOST and a very large size. Inside a scrolling parent, the
 * list can then grow to the full height its items ask for rather than being held to a bounded,
 * scrollable height.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.LogUtil;

public class NestedScrollRecyclerView extends RecyclerView  {


    public NestedScrollRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.logDebug("airTextView:onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.logDebug("airTextView:onDetachedFromWindow");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.logDebug("airTextView:onDraw");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.logDebug("airTextView:onFinishInflate");
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // gainFocus is appended to the message, so the log shows whether focus was gained or lost.
        LogUtil.logDebug("airTextView:onFocusChanged"+gainFocus);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtil.logDebug("airTextView:onLayout");
    }

    /**
     * MeasureSpec keeps the mode in the top two bits of an int, so Integer.MAX_VALUE >> 2 is the
     * largest size that still fits. Even an exact height given in the layout is overridden here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以下代码为直接设置View的高度，根据实际需求来灵活设置
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        LogUtil.logDebug("airTextView:onMeasure");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.logDebug("airTextView:onSizeChanged");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The window-focus flag is logged together with the callback name.
        LogUtil.logDebug("airTextView:hasWindowFocus"+hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The raw visibility constant (VISIBLE, INVISIBLE or GONE as an int) is appended.
        LogUtil.logDebug("airTextView:onWindowVisibilityChanged"+visibility);
    }

    public NestedScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
