package com.elvitro.tqyt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports two things to one listener: each arrival at the bottom of the
 * content, and a title-bar colour whose alpha rises with the scroll offset.
 */
public class ScrollBottomScrollView extends NestedScrollView {
    private OnScrollListener scrollListener;
    private int bottomHitCount;
    /**
     * Default scroll distance, in pixels, over which the title colour goes from transparent to
     * opaque.
     */
    private int titleHeight = 200;

    public ScrollBottomScrollView(@NonNull Context context) {
        super(context);
    }

    public ScrollBottomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollListener onScrollListener) {

        this.scrollListener = onScrollListener;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(0);
        // The view counts as at the bottom when its height plus the scroll offset equals the
        // height of its first child, which must exist. bottomHitCount makes only the first
        // matching scroll event fire, until scrolling leaves the bottom again.
        if (getHeight() + getScrollY() == view.getHeight()) {
            bottomHitCount++;
            if (bottomHitCount == 1) {
                if (scrollListener != null) {
                    scrollListener.onScrolledToBottom();
                }
            }
        } else {
            bottomHitCount = 0;
        }

        // Bottom counting above runs even without a listener, so the count stays correct when one
        // is registered later.
        if (scrollListener == null) {
            return;
        }

        if (t <= 0) {
            scrollListener.onTitleColorChanged(Color.argb(0, 33, 150, 243), 0);
        } else if (t > 0 && t <= titleHeight) {

            // The alpha scales linearly; t = 100 with titleHeight 200 gives 127. If titleHeight is
            // 0, any t > 0 skips this branch, so the division never runs.
            scrollListener.onTitleColorChanged(Color.argb((int) ((float) t / (float) titleHeight * 255), 33, 150, 243), 0);
        } else {
            //滚动距离大于titleHeight，直接设置为不透明
            scrollListener.onTitleColorChanged(Color.argb(255, 33, 150, 243), 0);
        }

    }

    /**
     * The second argument of onTitleColorChanged is 0 in every call made here.
     */
    public interface OnScrollListener {
        public void onScrolledToBottom();

        public void onTitleColorChanged(int color, int resIconLeft);
    }
}
