/*
 * Shows short messages in a custom toast layout, reusing one shared Toast and one hide runnable on
 * a static Handler, so each new message replaces the old view and restarts the hide delay. The
 * runnable cancels the Toast and clears the field, so the next call builds a fresh one;
 * showSystemToast bypasses all of this.
 */
package app.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitro.tqyt.R;

public abstract class ToastUtil {

    private static Toast currentToast;

    /**
     * Handler() binds to the Looper of the thread that first loads this class, so ToastUtil must
     * first be used on a thread with a Looper, and the hide runs on that thread.
     */
    private static final Handler handler = new Handler();

    private static final Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                currentToast.cancel();
                currentToast = null;
            } catch (Exception e) {
                LogUtil.logInfo("ToastUtil", "run方法出现错误：" + e.toString());
            }
        }
    };

    public static void showShortToast(Context context, String message) {
        showCustomToast(context.getApplicationContext(), message, Toast.LENGTH_SHORT, 1500);
    }

    public static void showSystemToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private static void showCustomToast(Context context, String message, int duration, int hideDelay) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout parent = new LinearLayout(context);
        View layout = inflater.inflate(R.layout.toast, parent, false);
        TextView toastTv = layout.findViewById(R.id.toast_tv);
        toastTv.setText(message);

        // Dropping the pending hide keeps a burst of messages on screen until 1500 ms after the
        // last one.
        handler.removeCallbacks(hideToastRunnable);

        if (currentToast == null) {
            currentToast = new Toast(context);
            // Duration and offset are set only when the Toast is created; a reused Toast keeps
            // them.
            currentToast.setDuration(duration);
            // The offset is 115dp: at density 2.75 it is 316 px.
            float density = context.getResources().getDisplayMetrics().density;
            currentToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, (int) (115 * density));
            currentToast.setView(layout);
        } else {
            currentToast.setView(layout);
        }

        handler.postDelayed(hideToastRunnable, hideDelay);

        currentToast.show();
    }
}
