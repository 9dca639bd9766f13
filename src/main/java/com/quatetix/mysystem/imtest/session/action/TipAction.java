/*
 * Adds a chat panel action that, when tapped, builds a tip message for the current session with
 * fixed text and sends it.
 */
package com.quatetix.mysystem.imtest.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 提醒：在会话中发出一条提醒消息，居中显示，不计入未读数。
 */
public class TipAction extends BaseAction {

    public TipAction() {
        super(0, "提醒");
    }

    @Override
    public void onClick() {
        IMMessage msg = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        msg.setContent("提醒对方尽快回复");
        CustomMessageConfig config = new CustomMessageConfig();
        // Unread counting is switched off through the message config, and the status is marked
        // success locally before sendMessage is called.
        config.enableUnreadCount = false;
        msg.setConfig(config);
        msg.setStatus(MsgStatusEnum.success);
        sendMessage(msg);
    }
}
