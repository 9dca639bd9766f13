/*
 * One row of the user's returned coupons: coupon name, order number, time, price and quantity as
 * Strings, plus an int status.
 */
package com.quatetix.mysystem.bean;

public class MyReturnCouponListBean {
    private String thumbnail;
    private String couponName;
    private String orderNo;
    private String createTime;
    private String price;
    private String quantity;
    /**
     * An int, so an absent status reads as 0, which cannot be told apart from an explicit 0.
     */
    private int status;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }
}
