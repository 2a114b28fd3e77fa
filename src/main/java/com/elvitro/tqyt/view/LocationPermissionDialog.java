package com.elvitro.tqyt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elvitro.tqyt.R;

/**
 * Why the app asks for the location permission, shown at the top while the system asks.
 */
public class LocationPermissionDialog extends Dialog {

    public LocationPermissionDialog(Context context, String message) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_prem);
        ((TextView) findViewById(R.id.tv_prem)).setText(message);
        getWindow().setGravity(Gravity.TOP);
    }
}
