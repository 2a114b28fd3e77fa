package com.elvitro.tqyt.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elvitro.tqyt.R;

/**
 * A life index in full: its title and level, the advice, and the place and weather it is for.
 */
public class LifeIndexDialog extends Dialog {

    public LifeIndexDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_lifeindex);
        findViewById(R.id.btn_lifeindex).setOnClickListener(v -> dismiss());
    }

    public void setContent(String title, String level, String desc, String weather) {
        ((TextView) findViewById(R.id.tv_lifeindex)).setText(title);
        ((TextView) findViewById(R.id.tv_lifeindex_state)).setText(level);
        ((TextView) findViewById(R.id.tv_lifeindex_content)).setText(desc);
        ((TextView) findViewById(R.id.tv_location)).setText(weather);
    }
}
