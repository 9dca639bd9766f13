package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK's one-method request callback: success, failure and exception
 * all arrive at onResult. Success gives code 200; an exception gives code 1000.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
