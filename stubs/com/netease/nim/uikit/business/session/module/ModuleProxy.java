package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase NIM uikit's chat-screen interface as seen by the message list and the
 * input actions: sending a message through the screen.
 */
public interface ModuleProxy {
    /** False when the screen refused the message (e.g. its customisation did not allow it). */
    boolean sendMessage(IMMessage msg);
}
