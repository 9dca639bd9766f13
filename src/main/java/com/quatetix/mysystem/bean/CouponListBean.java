/*
 * Holds one coupon list entry with its id, the owning shop's id, name, subtitle, thumbnail, price
 * and market price. shopId and id are separate keys, so the coupon and its shop can be looked up
 * apart.
 */
package com.quatetix.mysystem.bean;

public class CouponListBean {
    private String thumbnail;
    private String name;
    private String subtitle;
    private String price;
    private String marketPrice;
    private String shopId;
    private String id;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public String getId() {
        return id;
    }
}
