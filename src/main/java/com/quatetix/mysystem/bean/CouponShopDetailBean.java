/*
 * Holds a coupon shop's detail: name, address, remark, thumbnail, latitude and longitude, and a
 * list of picture entries for its gallery.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class CouponShopDetailBean {
    private String address;
    private String latitude;
    /**
     * Each element wraps one picture path; the list stays null if it is never filled.
     */
    private List<CouponShopPicBean> listShopPictureVo;
    private String longitude;
    private String name;
    private String remark;
    private String thumbnail;

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public List<CouponShopPicBean> getListShopPictureVo() {
        return listShopPictureVo;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
