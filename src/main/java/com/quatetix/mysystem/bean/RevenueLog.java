/*
 * Mutable record of a remark, an amount, an order number and a creation time, each a string with a
 * plain getter and setter. Setters do no checks, so an amount such as "12.50" or any other text is
 * stored as given and must be parsed by the caller.
 */
package com.quatetix.mysystem.bean;

public class RevenueLog {
    private String remark;
    private String amount;
    private String orderNo;
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
