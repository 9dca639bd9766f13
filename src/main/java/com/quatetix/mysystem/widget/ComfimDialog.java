/*
 * Builds a confirmation dialog from values stored in the builder. The setters only record values,
 * so they may be called in any order. Each create call then builds a new dialog from the values
 * held at that moment. It inflates one layout, fills the title and message, wires or hides each
 * button, and sizes the window. Subclasses change the dialog type through newDialog and keep the
 * rest of create.
 */
package com.quatetix.mysystem.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quatetix.mysystem.R;

/**
 * Confirmation dialog: a title, a message and one or two buttons. A button hands the dialog and
 * DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE to its listener; the listener closes the
 * dialog itself. Built with {@link Builder}.
 */
public class ComfimDialog extends Dialog {

    public ComfimDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Without a negative button the dialog shows the positive one alone.
         */
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Hook for subclasses to supply their own dialog type. A subclass that narrows create's
         * return type and casts the result must return a matching type here.
         */
        protected ComfimDialog newDialog(Context context) {
            return new ComfimDialog(context);
        }

        public ComfimDialog create() {
            final ComfimDialog dialog = newDialog(context);
            // This must come before setContentView, because window features have to be requested
            // before content is added. The title shown is the layout's own text view instead.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with a null parent, so layout params declared on the root view are not
            // applied. The window width set further down does the sizing.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_comfim, null);
            TextView tvTitle = layout.findViewById(R.id.tv_dialog_title);
            TextView tvMessage = layout.findViewById(R.id.tv_dialog_message);
            TextView tvPositive = layout.findViewById(R.id.tv_dialog_positive);
            TextView tvNegative = layout.findViewById(R.id.tv_dialog_negative);
            View line = layout.findViewById(R.id.view_dialog_line);

            tvTitle.setText(title);
            // A null or empty title hides the view instead of leaving a blank row. The message
            // below follows the same rule.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

            // Only a null text hides the button. An empty string still shows an empty button,
            // because this is a null check and not the TextUtils.isEmpty test used for the title.
            if (positiveButtonText != null) {
                tvPositive.setText(positiveButtonText);
                tvPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener the tap just dismisses. With a listener, the dialog
                        // stays open until that listener dismisses it.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                tvPositive.setVisibility(View.GONE);
                // The divider is hidden as soon as either button is missing. With neither button
                // set, both text views and the line are gone.
                line.setVisibility(View.GONE);
            }
            if (negativeButtonText != null) {
                tvNegative.setText(negativeButtonText);
                tvNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                tvNegative.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout's own background show
                // in place of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 80% of the screen width in pixels, e.g. a 1080 px screen gives 864
                // px. The height keeps the window's default.
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
