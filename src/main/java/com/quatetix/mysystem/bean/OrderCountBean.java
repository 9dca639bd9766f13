/*
 * Read-only order counters: a title String and five int counts named by status number, each
 * reading 0 when the reply omits it. The numbers skip 5 to 7, so only these five statuses have
 * counters in this class.
 */
package com.quatetix.mysystem.bean;

public class OrderCountBean {
    private String noCommitOrderTitle;
    private int status1;
    private int status2;
    private int status3;
    private int status4;
    private int status8;

    public String getNoCommitOrderTitle() {
        return noCommitOrderTitle;
    }

    public int getStatus1() {
        return status1;
    }

    public int getStatus2() {
        return status2;
    }

    public int getStatus3() {
        return status3;
    }

    public int getStatus4() {
        return status4;
    }

    public int getStatus8() {
        return status8;
    }
}
