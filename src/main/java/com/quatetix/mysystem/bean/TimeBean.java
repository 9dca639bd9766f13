package com.quatetix.mysystem.bean;

/**
 * One choice in a pick list: the text shown and whether it is the selected one.
 */
public class TimeBean {
    private String time;
    private boolean select;

    public TimeBean(String time, boolean select) {
        this.time = time;
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
