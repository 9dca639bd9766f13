package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase NIM SDK's custom attachment parser: turns the JSON of a received custom
 * message back into an attachment (registered through MsgService.registerCustomAttachmentParser).
 */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
