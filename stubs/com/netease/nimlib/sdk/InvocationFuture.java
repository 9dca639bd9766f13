package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK's pending result: the callback set here gets the outcome on the
 * main thread.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
