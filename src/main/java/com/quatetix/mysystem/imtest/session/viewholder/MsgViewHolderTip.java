/*
 * Renders a tip message as a centered line of text taken straight from the message content, with
 * no attachment involved.
 */
package com.quatetix.mysystem.imtest.session.viewholder;

import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 提醒消息：居中显示消息文字，如“你撤回了一条消息”。
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    TextView tvTip;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_tip;
    }

    @Override
    protected void inflateContentView() {
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
    }

    @Override
    protected void bindContentView() {
        // Uses getContent rather than an attachment, so whatever text the tip message was given
        // with setContent is shown.
        tvTip.setText(message.getContent());
    }

    /* 居中显示*/
    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
