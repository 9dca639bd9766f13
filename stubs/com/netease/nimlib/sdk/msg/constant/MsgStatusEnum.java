package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK's message send status.
 */
public enum MsgStatusEnum {
    sending,
    success,
    fail
}
