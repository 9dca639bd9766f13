/*
 * Holds one shop row in a coupon shop list: id, name, address and thumbnail. It is Serializable,
 * so it can go through Java serialization.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class CouponShopListBean implements Serializable {
    private String thumbnail;
    private String name;
    private String address;
    private String id;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }
}
