package com.quatetix.mysystem.bean;

/**
 * The common reply wrapper: msg, success and a typed obj. Callers build the full Gson type
 * (for example HttpResultBean<List<X>>) so that obj is filled as T.
 */
public class HttpResultBean<T> {
    private String msg;
    private T obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }

    public boolean getSuccess() {
        return success;
    }
}
