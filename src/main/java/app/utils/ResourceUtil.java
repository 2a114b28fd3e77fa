/*
 * Reaches app resources through a globally held application Context, and converts dimension units
 * using either a given Context or the system resources.
 */
package app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.elvitro.tqyt.TQApplication;

public abstract class ResourceUtil {
  public static int getColorById(int resId) {
    return getResources().getColor(resId);
  }

  public static float getDimensionById(int resId) {
    return getResources().getDimension(resId);
  }

  public static float applyDimension(Context context, int unit, float value) {
    Resources resources;
    // A null context falls back to the system resources, whose display metrics describe the device
    // but carry no app-specific configuration; for example, 16 dp at density 2.0 gives 32 px.
    if (context == null) {
      resources = Resources.getSystem();
    } else {
      resources = context.getResources();
    }
    DisplayMetrics metrics = resources.getDisplayMetrics();
    return TypedValue.applyDimension(unit, value, metrics);
  }

  public static void measureTextBounds(Paint paint, String text, Rect bounds) {
    // text must be non-null; bounds is overwritten with the tight box around the whole string.
    paint.getTextBounds(text, 0, text.length(), bounds);
  }

  public static Context getContext() {
    return TQApplication.getContext();
  }

  public static Resources getResources() {
    return getContext().getResources();
  }
}
