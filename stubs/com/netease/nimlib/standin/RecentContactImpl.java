/*
 * A fixed view of one session, whose unread count stays as it was counted when the view was made.
 */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Part of the NetEase NIM stand-in: a snapshot of one session, taken from its latest message.
 */
final class RecentContactImpl implements RecentContact {

    private final String contactId;
    private final MessageImpl latest;
    private final int unreadCount;

    RecentContactImpl(String contactId, MessageImpl latest, int unreadCount) {
        this.contactId = contactId;
        this.latest = latest;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getContent() {
        return latest.getContent();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return latest.getMsgType();
    }

    @Override
    public MsgAttachment getAttachment() {
        return latest.getAttachment();
    }

    @Override
    public long getTime() {
        return latest.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
