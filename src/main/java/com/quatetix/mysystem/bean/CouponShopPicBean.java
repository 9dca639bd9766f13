/*
 * Wraps one picture path from a coupon shop's gallery.
 */
package com.quatetix.mysystem.bean;

public class CouponShopPicBean {
    private String picturePath;

    public String getPicturePath() {
        return picturePath;
    }
}
