/*
 * Mutable count and type pair. Unlike MessageCountBean, both fields have setters, so a caller can
 * build or update it.
 */
package com.quatetix.mysystem.bean;

public class MessageTypeBean {
    private int count;
    private int type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
