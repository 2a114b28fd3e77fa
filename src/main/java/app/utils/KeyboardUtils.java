/*
 * Hides the soft keyboard through the input method service, using the view only for its window
 * token; a null view or missing service does nothing.
 */
package app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class KeyboardUtils {

    /**
     * Closes the soft keyboard that the view's window holds.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
