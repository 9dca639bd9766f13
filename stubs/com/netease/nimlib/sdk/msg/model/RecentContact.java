package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Stand-in for the NetEase NIM SDK's recent contact: one session with its latest message and the
 * number of unread incoming messages.
 */
public interface RecentContact {
    String getContactId();

    String getContent();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    long getTime();

    int getUnreadCount();
}
