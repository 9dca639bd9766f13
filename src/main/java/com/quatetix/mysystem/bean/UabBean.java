/*
 * Reply whose payload obj is a single string beside the message and success flag; it is read-only
 * and filled through its fields.
 */
package com.quatetix.mysystem.bean;

public class UabBean {
    private String msg;
    private String obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public String getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
