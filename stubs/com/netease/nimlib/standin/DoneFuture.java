package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Part of the NetEase NIM stand-in: a result that is known at once. The callback still comes later,
 * posted to the main thread, as the SDK's would.
 */
final class DoneFuture<T> implements AbortableFuture<T> {

    private static final int SUCCESS = 200;

    private final T result;
    private final int code;
    private boolean aborted;
    private boolean delivered;

    private DoneFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    static <T> DoneFuture<T> success(T result) {
        return new DoneFuture<>(result, SUCCESS);
    }

    static <T> DoneFuture<T> failure(int code) {
        return new DoneFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimServer.post(new Runnable() {
            @Override
            public void run() {
                synchronized (DoneFuture.this) {
                    if (aborted) {
                        return;
                    }
                    delivered = true;
                }
                // Only a success or a failure code reaches the callback here; onException, which
                // the SDK calls when a request throws, is never called.
                if (code == SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    @Override
    public synchronized boolean abort() {
        if (delivered) {
            return false;
        }
        aborted = true;
        return true;
    }
}
