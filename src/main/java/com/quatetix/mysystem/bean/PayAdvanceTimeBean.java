/*
 * Holds a time, an id and a selection flag in public fields that callers read and write directly.
 */
package com.quatetix.mysystem.bean;

public class PayAdvanceTimeBean {
    public String advanceTime;
    public String id;
    public boolean isSelect = false;
}
