package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK's message kinds: plain text, a centred notice (tip), or a custom
 * message carrying a MsgAttachment.
 */
public enum MsgTypeEnum {
    text,
    tip,
    custom
}
