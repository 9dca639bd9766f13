/*
 * A code and name pair, both read-only Strings.
 */
package com.quatetix.mysystem.bean;

public class OrderByBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
