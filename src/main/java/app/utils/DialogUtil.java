package app.utils;

import android.app.Dialog;
import android.view.Window;

public abstract class DialogUtil {
    /**
     * Both flags are ignored: width is always MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
     */
    public static void setFullWidth(Dialog dialog, boolean fullWidth, boolean fullHeight) {
        Window window = dialog.getWindow();
        int width = -1;
        int height = -2;
        window.setLayout(width, height);
    }

    public static void setDialogGravity(Dialog dialog, int gravity) {
        dialog.getWindow().setGravity(gravity);
    }
}
