package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase NIM SDK's session types; the app only has one-to-one sessions.
 */
public enum SessionTypeEnum {
    P2P
}
