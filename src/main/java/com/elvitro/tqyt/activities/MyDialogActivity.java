/*
 * Shows a confirm/cancel dialog whose title, message and optional button labels come from intent
 * extras, and reports the choice to the caller through the activity result. Touching outside does
 * not close it, and the window spans the full width with its height fitted to the content.
 */
package com.elvitro.tqyt.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.tqyt.R;

public class MyDialogActivity extends BaseActivitySimple implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dialog);
        setFinishOnTouchOutside(false);
        getWindow()
                .setLayout(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    private void initViews() {
        Button cancelButton = findViewById(R.id.cancel_btn);
        Button sureBtn = findViewById(R.id.sure_btn);
        cancelButton.setOnClickListener(this);
        sureBtn.setOnClickListener(this);


        Intent intent = getIntent();
        String title = intent.getStringExtra("city");
        String detail = intent.getStringExtra("detail");
        // Button labels are optional; when an extra is absent, the layout's own text is kept.
        String cancelText = intent.getStringExtra("cancel_text");
        String sureText = intent.getStringExtra("sure_text");

        TextView dialogTitle = findViewById(R.id.dialog_title);
        TextView dialogDetail = findViewById(R.id.dialog_detail);
        dialogTitle.setText(title);
        dialogDetail.setText(detail);

        if (null != cancelText) {
            cancelButton.setText(cancelText);
        }

        if (null != sureText) {
            sureBtn.setText(sureText);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure_btn) {
            // The launching intent is handed back, so the caller receives the extras it sent along
            // with RESULT_OK. Cancel finishes without setting a result, which the framework
            // reports as RESULT_CANCELED.
            setResult(RESULT_OK, this.getIntent());
            this.finish();
        } else if (v.getId() == R.id.cancel_btn) {
            this.finish();
        }
    }
}
