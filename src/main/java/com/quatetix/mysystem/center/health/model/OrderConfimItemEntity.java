/*
 * Holds a list of OrderConfimProductEntity objects; the getter and setter pass the list reference
 * straight through.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class OrderConfimItemEntity {


    private List<OrderConfimProductEntity> productEntityList;

    public List<OrderConfimProductEntity> getProductEntityList() {
        return productEntityList;
    }

    public void setProductEntityList(List<OrderConfimProductEntity> productEntityList) {
        this.productEntityList = productEntityList;
    }
}
