package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK's per-message options. enableUnreadCount=false keeps the
 * message out of the unread counts.
 */
public class CustomMessageConfig implements Serializable {
    public boolean enableUnreadCount = true;
}
