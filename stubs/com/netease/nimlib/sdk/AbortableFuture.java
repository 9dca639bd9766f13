package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK's pending result that can be given up: after abort() the
 * callback is not called.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
