/*
 * A LinearLayout that inflates a notice layout into itself and starts that layout's ViewFlipper
 * auto-flipping, with a slide-up entry animation for each child.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.elvitro.tqyt.R;

public class PublicNoticeView extends LinearLayout {

    /**
     * ViewFlipper：自动轮播的控件
     */
    private ViewFlipper flipper;
    /**
     * 加载的公告布局
     */
    private View noticeView;
    /**
     * 公告图标
     */
    private View iconView;
    /**
     * Context：上下文
     */
    private Context context;

    public PublicNoticeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PublicNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化控件并开始轮播
     */
    public void initView() {

        // Off the main thread this returns before inflating anything, leaving flipper and iconView
        // null.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }

        // 初始化View
        this.noticeView = LayoutInflater.from(context).inflate(R.layout.main_public_notice_title, this, false);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(noticeView, lp);
        this.iconView = noticeView.findViewById(R.id.notic_icon);
        // Both ids must exist in main_public_notice_title, or the calls below fail on null.
        flipper = noticeView.findViewById(R.id.flipper_scrollTitle);
        // 设置进入动画
        flipper.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.slide_in_up));
        flipper.startFlipping();
    }
}
