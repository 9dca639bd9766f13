/*
 * Wraps a login reply: a message, a success flag and a UserInfo object, all read through getters.
 */
package com.quatetix.mysystem.bean;

public class LoginBean {
    private String msg;
    private UserInfo obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public UserInfo getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
