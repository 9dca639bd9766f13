package com.netease.nimlib.sdk;

import com.netease.nimlib.standin.NimServer;

/**
 * Stand-in for the NetEase NIM SDK's entry point, written for this project from its callers. The
 * services it hands out keep everything in memory (see com.netease.nimlib.standin.NimServer); no
 * init call and no network are needed.
 */
public final class NIMClient {

    private NIMClient() {
    }

    /** One shared implementation per service interface, e.g. MsgService.class. */
    public static <T> T getService(Class<T> clazz) {
        return NimServer.get().getService(clazz);
    }

    public static StatusCode getStatus() {
        return NimServer.get().getStatus();
    }
}
