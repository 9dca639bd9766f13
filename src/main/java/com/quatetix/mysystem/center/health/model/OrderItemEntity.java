/*
 * Holds one order line: product and property names, a thumbnail, a description, a unit price as
 * BigDecimal and an int quantity. Both OrderDetailEntity and OrderListEntity use this class for
 * their item lists, so a field change here reaches both.
 */
package com.quatetix.mysystem.center.health.model;

import java.math.BigDecimal;

public class OrderItemEntity {

    private String productName;
    private String propertyName;
    private String thumbnail;
    private String describe;
    /**
     * No line total is stored; a caller that multiplies price by quantity, for example 12.50 times
     * 3 giving 37.50, does so outside this class.
     */
    private BigDecimal price;
    /**
     * Plain int, 0 when unset, with no check against negative values.
     */
    private int quantity;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
