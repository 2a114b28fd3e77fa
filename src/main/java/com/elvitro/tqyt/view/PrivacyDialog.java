/*
 * Shows the consent layout with two buttons. Each button closes the dialog and then reports agree
 * or disagree to the listener, if one is set.
 */
package com.elvitro.tqyt.view;

import android.app.Dialog;
import android.content.Context;

import com.elvitro.tqyt.R;

/**
 * The privacy consent of the first launch: agree or disagree, each told to the listener.
 */
public class PrivacyDialog extends Dialog {
    private PrivacyDialogListener listener;

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_privacy);
        // Back and outside taps cannot close it, so the only way out is one of the two buttons.
        setCancelable(false);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Closed first, then reported, so the listener's action happens after the dialog is
            // gone.
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onDisagree();
            }
        });
    }

    /**
     * Set this before showing; a tap made with no listener only closes the dialog.
     */
    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }
}
