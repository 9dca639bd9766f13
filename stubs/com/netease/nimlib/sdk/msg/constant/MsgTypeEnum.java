package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK's message kinds: plain text, a centred notice (tip), a place
 * (location, with a LocationAttachment), or a custom message carrying a MsgAttachment.
 */
public enum MsgTypeEnum {
    text,
    tip,
    location,
    custom
}
