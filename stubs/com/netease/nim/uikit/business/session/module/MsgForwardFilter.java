package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase NIM uikit's forwarding filter: true means the message cannot be
 * forwarded.
 */
public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
