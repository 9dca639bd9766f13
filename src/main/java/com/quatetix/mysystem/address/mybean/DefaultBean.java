/*
 * Holds a success flag and a message text: the setters store each value as given and the getters
 * return it, with no checks.
 */
package com.quatetix.mysystem.address.mybean;

public class DefaultBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
