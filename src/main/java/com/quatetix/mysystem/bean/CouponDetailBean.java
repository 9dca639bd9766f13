/*
 * Holds one coupon's display data: thumbnail, name, price, end time and remark, all strings read
 * only through getters.
 */
package com.quatetix.mysystem.bean;

public class CouponDetailBean {
    private String thumbnail;
    private String name;
    private String price;
    private String endTime;
    private String remark;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }
}
