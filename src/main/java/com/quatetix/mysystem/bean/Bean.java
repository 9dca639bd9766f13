/*
 * Flat reply whose code, data and msg are all plain strings, so any structure inside data stays
 * unparsed.
 */
package com.quatetix.mysystem.bean;

public class Bean {
    private String code;
    private String data;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
