/*
 * Holds a success flag and a list of strings; the getter returns the stored list itself, which is
 * null if absent.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SignBean {
    private List<String> obj;
    private boolean success;

    public List<String> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
