package com.quatetix.mysystem.widget;

import android.content.Context;

/**
 * Message dialog: the confirmation dialog (a title, a message and one or two buttons, e.g. 取消 and
 * 实名认证) under the type the real-name prompts keep. Built with {@link Builder}.
 */
public class MessageDialog extends ComfimDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public static class Builder extends ComfimDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected ComfimDialog newDialog(Context context) {
            return new MessageDialog(context);
        }

        @Override
        public MessageDialog create() {
            return (MessageDialog) super.create();
        }
    }
}
