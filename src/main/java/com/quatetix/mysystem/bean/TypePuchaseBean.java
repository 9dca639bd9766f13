/*
 * Reply holding a message, a success flag and a list of TypeBean entries; with getters only and no
 * setters, it is filled through its fields.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class TypePuchaseBean {
    private String msg;
    private List<TypeBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<TypeBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
