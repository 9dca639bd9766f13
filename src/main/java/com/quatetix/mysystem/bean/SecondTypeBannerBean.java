/*
 * Holds one picture string, read through its only getter; it is null until set.
 */
package com.quatetix.mysystem.bean;

public class SecondTypeBannerBean {
    private String picture;

    public String getPicture() {
        return picture;
    }
}
