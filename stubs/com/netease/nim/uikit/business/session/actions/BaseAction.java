package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM uikit's input-panel action: a button with an icon (0 for none)
 * and a title; the chat screen sets its container, then calls onClick when it is tapped.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final String title;
    private transient Container container;

    protected BaseAction(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /** The chat screen the action is on. */
    protected Activity getActivity() {
        return container.activity;
    }

    /** The other party of the session. */
    protected String getAccount() {
        return container.account;
    }

    protected SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    public abstract void onClick();
}
