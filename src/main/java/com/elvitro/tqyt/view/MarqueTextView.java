/*
 * A TextView whose isFocused always returns true, so TextView behaviour that depends on focus,
 * such as marquee scrolling, acts as if the view had focus.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯样式的TextView
 */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        // 始终视为已获得焦点
        return true;
    }
}
