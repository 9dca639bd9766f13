package com.netease.nim.uikit.api;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM uikit's entry point, written for this project from its callers:
 * login through the NIM stand-in, and the chat customisations the app sets, kept here for the chat
 * screens (which message view holder shows which attachment class, the session customisation,
 * filters and listeners).
 */
public final class NimUIKit {

    private static SessionCustomization commonP2PSessionCustomization;
    private static RecentCustomization recentCustomization;
    private static SessionEventListener sessionListener;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgItemViewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;
    private static LocationProvider locationProvider;

    private NimUIKit() {
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    /** Messages whose attachment is of class attach (or a subclass) are shown by viewHolder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        synchronized (msgItemViewHolders) {
            msgItemViewHolders.put(attach, viewHolder);
        }
    }

    /** The view holder registered for the attachment's class or its nearest registered superclass. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<?> attachClass) {
        synchronized (msgItemViewHolders) {
            for (Class<?> c = attachClass; c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> viewHolder = msgItemViewHolders.get(c);
                if (viewHolder != null) {
                    return viewHolder;
                }
            }
            return null;
        }
    }

    /** Notice (tip) messages are shown by viewHolder. */
    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }

    /** The place picker and map of location messages; chats offer a location action once it is set. */
    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }
}
