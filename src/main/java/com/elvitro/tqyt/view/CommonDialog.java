/*
 * Builds a dialog from a fixed layout, with title, message, confirm and cancel views looked up
 * once in the constructor. The chainable setters fill in the texts. Cancel stays hidden until
 * setDialogCancelText gives it a text. A confirm tap closes the dialog and then calls the listener
 * if one was set; a cancel tap only closes it.
 */
package com.elvitro.tqyt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvitro.tqyt.R;

/**
 * A dialog with a title, a message and a confirm button, plus a cancel button when it has a text.
 * Either button closes it; confirm also tells the listener.
 */
public class CommonDialog extends Dialog {
    private final TextView titleText;
    private final TextView contentText;
    private final TextView confirmText;
    private final TextView cancelText;
    /**
     * Optional; when null, confirm just closes the dialog.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick();
    }

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_common);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        confirmText = findViewById(R.id.tv_confirm);
        cancelText = findViewById(R.id.tv_cancel);
        // Hidden by default, so a dialog with no cancel text shows a single button.
        cancelText.setVisibility(View.GONE);
        confirmText.setOnClickListener(v -> {
            // Dismisses before notifying, so the listener runs with this dialog already closed.
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        cancelText.setOnClickListener(v -> dismiss());
    }

    /**
     * Each setter returns this, so texts, listener and showDialog can be chained in one
     * expression.
     */
    public CommonDialog setDialogTitleText(String title) {
        titleText.setText(title);
        return this;
    }

    public CommonDialog setDialogContentText(String content) {
        contentText.setText(content);
        return this;
    }

    public CommonDialog setDialogConfirmText(String confirm) {
        confirmText.setText(confirm);
        return this;
    }

    public CommonDialog setDialogCancelText(String cancel) {
        cancelText.setText(cancel);
        // Setting a cancel text is the only thing that makes the cancel button visible.
        cancelText.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setOnDialogClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        show();
    }
}
