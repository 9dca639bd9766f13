/*
 * Reply with a code, a message and an EarningHelp payload; the setters let the parser or a caller
 * fill it.
 */
package com.quatetix.mysystem.center.activity.revenue;

public class EarningEntity {

    private String code;
    private String msg;
    /**
     * Null when the reply omits data, so callers check it before reading earnings.
     */
    private EarningHelp data;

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

    public EarningHelp getData() {
        return data;
    }

    public void setData(EarningHelp data) {
        this.data = data;
    }
}
