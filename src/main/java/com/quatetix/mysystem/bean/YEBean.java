/*
 * Reply holding a text obj and a success flag, read-only.
 */
package com.quatetix.mysystem.bean;

public class YEBean {
    private String obj;
    private boolean success;

    public String getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
