package com.quatetix.mysystem.bean;

/**
 * Reply wrapper whose obj has no fixed type: Gson fills it with a String (an Alipay order string),
 * a Double (a JSON number, which callers cast or format) or a map, as the reply carries.
 */
public class BaseBean {
    private String msg;
    private Object obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
