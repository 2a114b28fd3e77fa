package com.elvitro.tqyt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.tqyt.activities.city.CityManagerAdapter;

/**
 * A row of the city manager that slides left to show its delete button: the first child fills the
 * row (match_parent), the second, of a fixed width, lies beyond it. Released past half the button it opens, else closes;
 * opening one row closes the row opened before.
 */
public class RvSlideLayout extends LinearLayout {
    private boolean scroll = true;
    private float downX;
    private int downScroll;

    public RvSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    /**
     * How far the row is open, 0 closed to 1 fully open.
     */
    public void setOffset(float offset) {
        scrollTo((int) (offset * menuWidth()), 0);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void close() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScroll = getScrollX();
        }
        return scroll && event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo((int) Math.max(0, Math.min(menuWidth(), downScroll + downX - event.getX())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void open() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null && ((RecyclerView) parent).getAdapter() instanceof CityManagerAdapter) {
            CityManagerAdapter adapter = (CityManagerAdapter) ((RecyclerView) parent).getAdapter();
            adapter.closeOpenedSlide();
            adapter.setOpenedSlideLayout(this);
        }
        setOffset(1);
    }
}
