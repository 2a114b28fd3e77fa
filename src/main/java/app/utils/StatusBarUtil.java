package app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.elvitro.tqyt.R;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;

public abstract class StatusBarUtil {
  // Applies the immersion bar to the activity
  public static void initImmersionBar(Context context) {
    // context must be an Activity, or the cast throws ClassCastException.
    ImmersionBar.with((Activity) context).init();
  }

  // Method to get the height of the status bar
  public static int getStatusBarHeight(Context context) {
    try {
      // Reads a platform-internal resource by reflection. Any failure, including a missing field,
      // falls back to 40 dp.
      Class<?> clazz = Class.forName("com.android.internal.R$dimen");
      Object object = clazz.newInstance();
      Field field = clazz.getField("status_bar_height");
      // The field holds a resource id, not a size. The next line resolves it to pixels.
      int resId = Integer.parseInt(field.get(object).toString());
      int heightPx = context.getResources().getDimensionPixelSize(resId);
      return heightPx == -1 ? DensityUtils.dp2px(context, 40.0F) : heightPx;
    } catch (Exception e) {
      e.printStackTrace();
      return DensityUtils.dp2px(context, 40.0F);
    }
  }

  // Method to set the status bar color
  public static void setStatusBarColor(Context context, int colorRes, boolean darkFont) {
    // context must be an Activity, or the cast throws.
    ImmersionBar.with((Activity) context)
      .statusBarColor(colorRes)
      .navigationBarColor(R.color.white)
      .fitsSystemWindows(true)
      .statusBarDarkFont(darkFont, 0.0F)
      .init();
  }

  // Sizes the view to the status bar height
  public static void applyStatusBarPadding(Context context, View view) {
    // Replaces the view's existing params, so the view should sit inside a LinearLayout.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
    view.setLayoutParams(params);
  }

  // Method to set the status bar style
  public static void setStatusBarStyle(Context context, boolean darkFont) {
    ImmersionBar.with((Activity) context)
      .statusBarDarkFont(darkFont)
      .navigationBarColor(R.color.white)
      .transparentStatusBar()
      .fitsSystemWindows(false)
      .init();
  }
}
