package com.quatetix.mysystem.bean;

/**
 * Parsed with fastjson, which fills through the setters. obj holds the WeChat pay parameters as
 * text, as the reply gives them.
 */
public class WXbean {
    private String msg;
    private String obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
