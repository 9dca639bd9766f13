/*
 * One order's delivery address: the address, consignee and contact mobile as read-only Strings.
 */
package com.quatetix.mysystem.bean;

public class OrderAddress {
    private String address;
    private String consignee;
    private String contactMobile;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContactMobile() {
        return contactMobile;
    }
}
