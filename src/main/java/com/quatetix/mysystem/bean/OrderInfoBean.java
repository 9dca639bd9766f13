/*
 * Read-only holder of an order's number, payment amount and product names, all kept as strings;
 * with no setters, values arrive only through direct field access such as reflection.
 */
package com.quatetix.mysystem.bean;

public class OrderInfoBean {
    private String orderNo;
    private String payMoney;
    private String productNames;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getProductNames() {
        return productNames;
    }
}
