/*
 * Builds a notice dialog with one button. The Builder collects the text, the button label and the
 * listener, and create() inflates dialog_comfim and hides its title, negative button and divider
 * line, so only the message and the positive button remain. The text and the label are copied into
 * the views when create() runs, but the listener field is read on each click. The window gets a
 * transparent background and 80% of the screen width.
 */
package com.quatetix.mysystem.wallet.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quatetix.mysystem.R;

/**
 * Wallet notice: one line of text (the title) and one button. The button hands the dialog and
 * DialogInterface.BUTTON_POSITIVE to its listener, which closes the dialog. Built with
 * {@link Builder}.
 */
public class ConfimDialog extends Dialog {

    /**
     * A bare dialog on the given context; its content is set only by Builder.create().
     */
    public ConfimDialog(Context context) {
        super(context);
    }

    /**
     * Every field starts null until its setter runs, and each setter returns the builder so calls
     * can be chained.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public ConfimDialog create() {
            final ConfimDialog dialog = new ConfimDialog(context);
            // The no-title feature has to be requested before setContentView, because Android
            // rejects feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The layout is inflated with no parent, so its root layout size is not applied; the
            // width is set on the window below instead.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_comfim, null);
            // the notice text is the dialog's body; the layout's title line stays hidden
            layout.findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
            TextView tvMessage = layout.findViewById(R.id.tv_dialog_message);
            // The builder's title goes into the message view, because the layout's own title line
            // is hidden.
            tvMessage.setText(title);
            // Hiding both the negative button and the line that separates the buttons leaves the
            // positive button alone in the row.
            layout.findViewById(R.id.tv_dialog_negative).setVisibility(View.GONE);
            layout.findViewById(R.id.view_dialog_line).setVisibility(View.GONE);
            TextView tvPositive = layout.findViewById(R.id.tv_dialog_positive);
            // A null label falls back to "确定".
            tvPositive.setText(positiveButtonText == null ? "确定" : positiveButtonText);
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, closing the dialog is up to that listener; without
                    // one, the tap only dismisses the dialog.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the inflated layout's own background
                // is seen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide; the cast
                // drops any fraction.
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
