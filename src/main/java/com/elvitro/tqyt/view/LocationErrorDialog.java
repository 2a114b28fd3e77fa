package com.elvitro.tqyt.view;

import android.content.Context;

/**
 * The prompt shown when the city cannot be located: a title, a message and one button that
 * closes it.
 */
public class LocationErrorDialog extends CommonDialog {

    public LocationErrorDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String title, String message) {
        setDialogTitleText(title);
        setDialogContentText(message);
    }

    public void setButtonText(String text) {
        setDialogConfirmText(text);
    }
}
