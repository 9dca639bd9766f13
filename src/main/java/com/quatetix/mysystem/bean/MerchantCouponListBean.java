/*
 * Holds one row of a merchant's coupon list. Every field, including price, sales and endTime, is a
 * String read through a getter, so any numeric or date handling happens in callers.
 */
package com.quatetix.mysystem.bean;

public class MerchantCouponListBean {
    private String thumbnail;
    private String name;
    private String endTime;
    private String price;
    private String sales;
    private String id;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getId() {
        return id;
    }
}
