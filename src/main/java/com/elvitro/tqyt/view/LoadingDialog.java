package com.elvitro.tqyt.view;

import android.app.Dialog;
import android.content.Context;

import com.elvitro.tqyt.R;

/**
 * The waiting dialog shown while the city is located.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_loacation_load);
        setCancelable(false);
    }
}
