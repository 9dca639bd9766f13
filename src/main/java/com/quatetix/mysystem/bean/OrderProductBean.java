/*
 * Collects one order line (product id, property id, quantity and description) through setters that
 * store each argument unchanged; the class has no getters, so values are read back only through
 * direct field access.
 */
package com.quatetix.mysystem.bean;

public class OrderProductBean {
    private String describe;
    private String productId;
    private String propertyId;
    /**
     * Primitive int, so an unset quantity is 0 rather than null.
     */
    private int quantity;

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
