package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK's message direction: Out was sent from this account, In came
 * from the other side.
 */
public enum MsgDirectionEnum {
    Out,
    In
}
