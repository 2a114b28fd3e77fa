/*
 * Static helpers for a Dialog's window: one sets it to the parent's full width with content
 * height, the other sets its gravity; both need the dialog's window to exist.
 */
package app.utils;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

public abstract class DialogUtil {
    /**
     * Both flags are ignored: width is always MATCH_PARENT and height WRAP_CONTENT.
     */
    public static void setFullWidth(Dialog dialog, boolean fullWidth, boolean fullHeight) {
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setDialogGravity(Dialog dialog, int gravity) {
        dialog.getWindow().setGravity(gravity);
    }
}
