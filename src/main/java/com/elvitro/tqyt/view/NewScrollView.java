/*
 * A ScrollView whose touch scrolling can be switched off with setScrollEnable; while it is off,
 * onTouchEvent takes each touch event without scrolling.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NewScrollView extends ScrollView {
    private boolean scrollEnabled = true; // 控制是否能滚动
    public NewScrollView(Context context) {
        super(context);
    }

    public NewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true claims the event, so it is not passed up to parents. onInterceptTouchEvent is
     * not overridden, so children still receive touches, and code-driven scrolls still work.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e("isScrollEnable","我进来了"+scrollEnabled);
        if (!scrollEnabled) {
            return true; // 如果滚动被禁止，则不处理触摸事件
        } else {
            return super.onTouchEvent(ev);
        }
    }
    public void setScrollEnable(boolean scrollEnable) {
        Log.e("isScrollEnable","setScrollEnable"+scrollEnable);
        this.scrollEnabled = scrollEnable;
    }

}
