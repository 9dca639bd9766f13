package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

/**
 * Part of the NetEase NIM stand-in: the one message class behind IMMessage. MessageBuilder makes
 * outgoing ones; NimServer.deliverIncoming makes incoming ones.
 */
public class MessageImpl implements IMMessage {

    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final MsgAttachment attachment;
    private String fromAccount;
    private MsgDirectionEnum direct;
    private String content;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private long time = System.currentTimeMillis();
    private CustomMessageConfig config;
    private String pushContent;
    private boolean clientAntiSpam;
    /** Incoming and not yet seen in its open session. */
    private boolean unread;

    /** An outgoing message from fromAccount (null before login) to sessionId. */
    public MessageImpl(String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgTypeEnum msgType,
                       String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.direct = MsgDirectionEnum.Out;
    }

    static MessageImpl incoming(String fromAccount, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        MessageImpl message = new MessageImpl(fromAccount, SessionTypeEnum.P2P, fromAccount, msgType, content, attachment);
        message.direct = MsgDirectionEnum.In;
        message.status = MsgStatusEnum.success;
        return message;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    void setTime(long time) {
        this.time = time;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public void setPushContent(String pushContent) {
        // Kept but never read in this stub; in the SDK the push content is the text of the push
        // notification sent for the message.
        this.pushContent = pushContent;
    }

    @Override
    public void setClientAntiSpam(boolean clientAntiSpam) {
        this.clientAntiSpam = clientAntiSpam;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** Whether the message adds to the unread counts while unread. */
    boolean countsAsUnread() {
        return unread && (config == null || config.enableUnreadCount);
    }
}
