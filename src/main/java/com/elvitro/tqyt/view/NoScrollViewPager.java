/*
 * Blocks page swipes while the flag is set by refusing both to intercept and to handle touches;
 * otherwise ViewPager behaves as usual.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that swiping does not move while noScroll is set.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When noScroll is set this returns false without calling super, so the drag never reaches
        // ViewPager.
        return !noScroll && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches to the child views, so pages stay tappable while swiping
        // is off.
        return !noScroll && super.onInterceptTouchEvent(event);
    }
}
