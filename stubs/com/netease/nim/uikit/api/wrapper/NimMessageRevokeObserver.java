package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase NIM uikit's revoke handling: a revoked message is deleted and a notice
 * put in its place (same time), e.g. "你撤回了一条消息".
 */
public class NimMessageRevokeObserver implements Observer<IMMessage> {

    @Override
    public void onEvent(IMMessage message) {
        if (message == null) {
            return;
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        msgService.deleteChattingHistory(message);

        IMMessage notice = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        notice.setContent(message.getDirect() == MsgDirectionEnum.Out ? "你撤回了一条消息" : "对方撤回了一条消息");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        notice.setConfig(config);
        notice.setStatus(MsgStatusEnum.success);
        msgService.saveMessageToLocalEx(notice, true, message.getTime());
    }
}
