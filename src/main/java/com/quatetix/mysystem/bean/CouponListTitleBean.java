/*
 * Pairs an id with a name for one coupon list heading.
 */
package com.quatetix.mysystem.bean;

public class CouponListTitleBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
