/*
 * Holds a merchant shop's summary: name, remark, thumbnail and two counts.
 */
package com.quatetix.mysystem.bean;

public class MerchantShopInfoBean {
    private String name;
    /**
     * Both counts are Strings, so they can be shown as received but must be parsed before any
     * arithmetic.
     */
    private String numberChildShop;
    private String numberCurrentCoupon;
    private String remark;
    private String thumbnail;

    public String getName() {
        return name;
    }

    public String getNumberChildShop() {
        return numberChildShop;
    }

    public String getNumberCurrentCoupon() {
        return numberCurrentCoupon;
    }

    public String getRemark() {
        return remark;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
