package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK's message attachment: the attachment of a custom message,
 * written as JSON by toJson (send=true leaves out what only the sender's device needs).
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
