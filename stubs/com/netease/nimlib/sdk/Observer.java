package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK's event observer: one event method, so the code can register
 * lambdas as well as anonymous classes. Called on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
