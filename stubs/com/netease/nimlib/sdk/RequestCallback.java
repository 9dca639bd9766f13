package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK's request callback: success with the result, failure with a
 * response code, or an exception. Called on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
