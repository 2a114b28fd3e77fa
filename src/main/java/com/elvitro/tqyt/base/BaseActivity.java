/*
 * Base screen for subclass activities: onCreate installs a shared frame layout with a title row
 * and a bar view, styles the status bar, then runs initConfig, initView, initData and initListener
 * in that order. initView inflates the subclass layout from getLayoutId into the frame's root
 * container, so the later hooks can find views in it. The title-bar helpers look up the bar's
 * views only when needed and keep them in fields, so setRightTextColor needs setTitleBar or
 * setRightView to have run first. The paging fields are only declared here for subclasses to use.
 */
package com.elvitro.tqyt.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.tqyt.R;

import app.utils.KeyboardUtils;
import app.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by every instance: each initView overwrites it with the
     * newest activity's container, and onDestroy sets it to null.
     */
    public static RelativeLayout rootLayout; // 根布局
    public Context context; // 上下文
    protected View contentView;
    protected RelativeLayout titleLayout;
    protected FrameLayout leftBackLayout;
    protected FrameLayout rightLayout;

    protected TextView leftText;
    protected TextView titleText;
    protected TextView rightText;
    private ImageView rightImage;

    private LinearLayout titleBar;
    protected ProgressBar loadProgress; // 加载进度条

    protected String extraText; // 加载文本内容
    /**
     * Paging starts at page 1 with 20 rows per page; this class never reads or changes these
     * paging fields.
     */
    protected int pageIndex = 1;//当前页数
    protected int pageSize = 20; // 每页加载条数
    protected boolean isLoading = false; // 是否正在加载中
    protected boolean hasMore = true; // 是否还有可加载的项
    protected boolean canLoadMore = true; // 是否需要加载更多
    protected Bundle savedInstanceState; // 上次销毁保存数据

    /**
     * 获得Activity布局ID
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化监听
     */
    public void initListener() {
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // A subclass that overrides initView must call super before using these fields, or they
        // stay null.
        context = this;
        rootLayout = this.findViewById(R.id.rl_layout);
        titleLayout = this.findViewById(R.id.rl_title);
        titleBar = this.findViewById(R.id.v_bar);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Inflated with no parent and then given MATCH_PARENT params, so the subclass layout fills
        // rl_layout.
        contentView = View.inflate(context, getLayoutId(), null);
        contentView.setLayoutParams(params);
        rootLayout.addView(contentView);
    }

    /**
     * 窗口：页面自带标题时，去掉公共标题栏，只留状态栏
     */
    public void initWindow() {
        // Hides only the title row; the bar view above it stays visible.
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化配置
     */
    public void initConfig() {
    }

    /**
     * 设置导航标题背景颜色
     */
    public void setTitleBackground(int color) {
        // The argument goes to setBackgroundResource, so it is a resource id rather than a color
        // value; 0 leaves both backgrounds unchanged.
        if (color != 0) {
            titleLayout.setBackgroundResource(color);
            titleBar.setBackgroundResource(color);
        }
    }

    /**
     * A null text or a 0 image skips that slot. goneTitleBar hides only titleLayout; the status
     * bar view stays visible.
     */
    protected void setTitleBar(boolean goneTitleBar, String title, String left, String right,
                               int leftImage, int rightImage, final View.OnClickListener rightListener) {
        if (goneTitleBar) {
            titleLayout.setVisibility(View.GONE);
        } else {
            // 初始化进度
            loadProgress = this.findViewById(R.id.pb_load);
            // 标题栏文本
            if (title != null) {
                titleText = this.findViewById(R.id.tv_title);
                titleText.setText(title);
            }
            // 导航返回
            if (leftImage != 0 || left != null) {
                // leftText is looked up only when a left text or image is given, and the branches
                // below rely on that lookup.
                leftText = this.findViewById(R.id.tv_left_text);
            }
            //如果left文字和left图片都存在
            if (leftImage != 0 && left != null) {
                Drawable drawable = getResources().getDrawable(leftImage);
                // setCompoundDrawables needs bounds set beforehand, so the drawable is sized to
                // its minimum width and height; it is drawn left of the text with a 12-pixel gap.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //设置左图片
                leftText.setCompoundDrawables(drawable, null, null, null);
                //设置图片文本间隔
                leftText.setCompoundDrawablePadding(12);
                //设置居中
                leftText.setGravity(Gravity.CENTER);
                //设置文本
                leftText.setText(left);
                //设置左文本无背景
                leftText.setBackgroundResource(0);
            } else if (left != null) {
                // Text only: the view wraps its text, fills the bar's height and keeps 30-pixel
                // margins on both sides.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = 30;
                layoutParams.rightMargin = 30;
                leftText.setGravity(Gravity.CENTER);
                leftText.setLayoutParams(layoutParams);
                leftText.setText(left);
                //设置左文本无背景
                leftText.setBackgroundResource(0);
            } else if (leftImage != 0) {
                // Image only: the drawable becomes the view's background, so it is stretched to
                // the view's size.
                leftText.setBackground(getResources().getDrawable(leftImage));
            }

            // 导航菜单
            if (rightImage != 0 || right != null) {
                // The text view and the image view are looked up together, so setRightView later
                // finds both already set.
                rightText = this.findViewById(R.id.tv_right_text);
                this.rightImage = this.findViewById(R.id.iv_right);
            }
            //如果right文字和right图片都存在
            if (right != null && rightImage != 0) {
                // Text and image: the image is drawn left of the text with a 3-pixel gap, and
                // iv_right keeps whatever the layout gives it.
                Drawable drawable = getResources().getDrawable(rightImage);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //设置左图片
                rightText.setCompoundDrawables(drawable, null, null, null);
                //设置图片文本间隔
                rightText.setCompoundDrawablePadding(3);
                //设置文本
                rightText.setText(right);
            } else if (right != null) {
                rightText.setText(right);
            } else if (rightImage != 0) {
                // Image only: the image goes into iv_right and the text view is hidden so it takes
                // no space.
                this.rightImage.setImageResource(rightImage);
                rightText.setVisibility(View.GONE);
            }

            // 导航返回事件
            leftBackLayout = this.findViewById(R.id.fl_left_back);
            // Attached whenever the bar is shown, even with no left text or image; onBackClick
            // runs before finish, so a subclass can act while the activity is still open.
            leftBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                    finish();
                }
            });
            // 导航菜单事件
            if (rightListener != null) {
                // With a null listener, rightLayout stays null and the right area has no click
                // handler.
                rightLayout = this.findViewById(R.id.fl_right);
                rightLayout.setOnClickListener(rightListener);
            }
        }
    }

    /**
     * 设置导航标题右侧文本
     *
     * @param right
     */
    public void setRightView(String right, int image) {
        // Both views are looked up here when setTitleBar did not look them up.
        if (right != null || image != 0) {
            if (rightText == null) {
                rightText = this.findViewById(R.id.tv_right_text);
            }
            if (rightImage == null) {
                rightImage = this.findViewById(R.id.iv_right);
            }

            // When both are given, the image is set first and the text branch then hides it, so
            // the text wins: setRightView("Save", icon) shows only "Save". An empty string counts
            // as no text, but it still triggers the lookups above.
            if (image != 0) {
                rightImage.setVisibility(View.VISIBLE);
                rightImage.setImageResource(image);
                rightText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(right)) {
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(right);
                rightImage.setVisibility(View.GONE);
            }
        }
    }

    public void setRightTextColor(String color) {
        if (color != null) {
            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // for anything it cannot parse; rightText must already have been looked up.
            rightText.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 返回事件
     */
    public void onBackClick() {
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        // Hides v_bar, unlike initWindow, which hides the title row.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the init hooks, which take no arguments, can read the restored state.
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.common_activity_base);

        StatusBarUtil.setStatusBarStyle(this,true);
        StatusBarUtil.applyStatusBarPadding(this, findViewById(R.id.view_bar));

        initConfig();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        StatusBarUtil.initImmersionBar(context);
        // The shared static field is cleared when any instance is destroyed.
        rootLayout = null;

        KeyboardUtils.hideKeyboard(context, titleLayout); // 关闭软键盘
    }

    public void startActivity(Class<?> clz) {
        // Uses context, which initView sets, so this should only be called after initView has run.
        startActivity(new Intent(context, clz));
    }

    /**
     * 携带数据的页面跳转
     *
     * @param clz
     * @param bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
