/*
 * The shape of a response whose data is a plain string rather than a nested object, alongside the
 * usual code and message.
 */
package com.quatetix.mysystem.wallet.model;

public class WalletResultBean {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
