package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK's message service, kept in memory per logged-in account.
 * Sending needs a login; a sent message is stored with status success and handed to the
 * observers of MsgServiceObserve.
 */
public interface MsgService {

    /** Chatting account meaning "no session open": new messages all count as unread. */
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores a message without sending it; notify=true hands it to the receive observers. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /** As saveMessageToLocal, with the message time given. */
    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    /** The stored messages of a session, oldest first: the newest limit after skipping offset. */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    void deleteChattingHistory(IMMessage message);

    /** Own sent messages only, within two minutes of sending (else code 508). */
    InvocationFuture<Void> revokeMessage(IMMessage message);

    /** Newest session first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** The session shown on screen: its messages are read as they arrive. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);
}
