/*
 * Holds a single value as text; it is null until set.
 */
package com.quatetix.mysystem.wallet.model;

public class ValueBean {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
