/*
 * Holds one return application: its id, order id, uuid and list of ProductBackInfo items. All are
 * read-only here and null until filled from outside.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ApplicationReturnBean {
    private String id;
    private String orderId;
    private List<ProductBackInfo> orderItemVos;
    private String uuid;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<ProductBackInfo> getOrderItemVos() {
        return orderItemVos;
    }

    public String getUuid() {
        return uuid;
    }
}
