/*
 * Renders a rock-paper-scissors message in the chat list. It inflates its own layout, finds the
 * text view, and fills it from the message's GuessAttachment.
 */
package com.quatetix.mysystem.imtest.session.viewholder;

import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.imtest.session.extension.GuessAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 猜拳消息：显示对方或自己出的拳。
 */
public class MsgViewHolderGuess extends MsgViewHolderBase {

    TextView tvGuess;

    public MsgViewHolderGuess(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_guess;
    }

    @Override
    protected void inflateContentView() {
        tvGuess = (TextView) view.findViewById(R.id.tv_guess);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() != null) {
            // This holder must only be bound to messages carrying a GuessAttachment, or the cast
            // throws. With value 2 the text becomes 猜拳：剪刀, and with an unknown value just 猜拳：.
            GuessAttachment guessAttachment = (GuessAttachment) message.getAttachment();
            tvGuess.setText("猜拳：" + guessAttachment.getDesc());
        }
    }
}
