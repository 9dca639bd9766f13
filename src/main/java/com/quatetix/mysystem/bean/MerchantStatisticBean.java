/*
 * One merchant statistics row: a coupon name with its quantity, paid amount and payment time, all
 * kept as Strings exactly as filled.
 */
package com.quatetix.mysystem.bean;

public class MerchantStatisticBean {
    private String couponName;
    private String quantity;
    private String payMoney;
    private String payTime;

    public String getCouponName() {
        return couponName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayTime() {
        return payTime;
    }
}
