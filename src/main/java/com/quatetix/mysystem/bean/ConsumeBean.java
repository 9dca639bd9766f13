/*
 * Holds one payment record: order number, id, creation time, pay method and amount, all strings.
 * Unlike most beans here it has setters, so code can build or edit it as well as read it.
 */
package com.quatetix.mysystem.bean;

public class ConsumeBean {
    private String createTime;
    private String id;
    private String orderNo;
    private String payMethod;
    private String payMoney;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMoney() {
        return payMoney;
    }

    /**
     * The amount stays text and no format is checked on set.
     */
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
