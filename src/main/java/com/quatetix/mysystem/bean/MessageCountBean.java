/*
 * Read-only pair of int counts that read as 0 when missing; the class implements Serializable.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class MessageCountBean implements Serializable {
    private int num;
    private int type;

    public int getNum() {
        return num;
    }

    public int getType() {
        return type;
    }
}
