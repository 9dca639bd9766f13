/*
 * Read-only record of a remark, an amount, a status and a creation time, all strings, so any
 * parsing of numbers or dates is left to the caller.
 */
package com.quatetix.mysystem.bean;

public class ReleaseRecord {
    private String remark;
    private String amount;
    private String status;
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
