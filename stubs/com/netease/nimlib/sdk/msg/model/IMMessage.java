package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK's message. The session id of a one-to-one message is the other
 * party's account. Messages are told apart by uuid (see isTheSame), so a copy passed through an
 * Intent still finds its stored original.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    boolean isTheSame(IMMessage message);

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    String getContent();

    void setContent(String content);

    MsgAttachment getAttachment();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    long getTime();

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);

    void setPushContent(String pushContent);

    void setClientAntiSpam(boolean clientAntiSpam);
}
