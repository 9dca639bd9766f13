package com.quatetix.mysystem.bean;

/**
 * One month (1 to 12) in the month strip and whether it is the selected one.
 */
public class MonthBean {
    private int month;
    private boolean select;

    public MonthBean(int month, boolean select) {
        this.month = month;
        this.select = select;
    }

    public int getMonth() {
        return month;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
