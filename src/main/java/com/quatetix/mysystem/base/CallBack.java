/*
 * Receives an asynchronous result: either parsed data with the server message, or just a failure
 * message.
 */
package com.quatetix.mysystem.base;

public interface CallBack<T> {
    void onSuccess(T data, String message);
    void onFail(String message);
}
