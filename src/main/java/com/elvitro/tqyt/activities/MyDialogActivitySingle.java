/*
 * One-button variant of the dialog: the title, message and an optional confirm label come from the
 * intent. Confirming is the only way to close it, because touching outside is disabled and back
 * presses are swallowed. It returns RESULT_OK without data.
 */
package com.elvitro.tqyt.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.tqyt.R;

public class MyDialogActivitySingle extends BaseActivitySimple {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dialog_single);
        setFinishOnTouchOutside(false);
        getWindow()
                .setLayout(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    private void initViews() {
        Button sureBtn = findViewById(R.id.dialog_sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        Intent intent = getIntent();
        String title = intent.getStringExtra("city");
        String detail = intent.getStringExtra("detail");
        // When this extra is absent, the confirm button keeps the label from its layout.
        String sureText = intent.getStringExtra("sure_text");

        TextView dialogTitle = findViewById(R.id.dialog_title);
        TextView dialogDetail = findViewById(R.id.dialog_detail);
        dialogTitle.setText(title);
        dialogDetail.setText(detail);

        if (null != sureText) {
            sureBtn.setText(sureText);
        }
    }

    /**
     * Left empty so the back key cannot dismiss the dialog without a result.
     */
    @Override
    public void onBackPressed() {

    }
}
