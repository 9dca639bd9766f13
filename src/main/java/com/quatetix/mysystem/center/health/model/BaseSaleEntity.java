/*
 * Wraps a code and a message around a SaleProceedsEntivity payload, with plain getters and setters
 * and no checks; the payload stays null until set.
 */
package com.quatetix.mysystem.center.health.model;

public class BaseSaleEntity {

    private String code;
    private String msg;
    private SaleProceedsEntivity data;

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

    public SaleProceedsEntivity getData() {
        return data;
    }

    public void setData(SaleProceedsEntivity data) {
        this.data = data;
    }
}
