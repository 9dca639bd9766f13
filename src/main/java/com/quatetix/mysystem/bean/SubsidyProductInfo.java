/*
 * Holds one product choice that callers fill through setters: quantity, title, productId, property
 * and propertyId.
 */
package com.quatetix.mysystem.bean;

public class SubsidyProductInfo {
    private String quantity;
    private String title;
    private String productId;
    private String property;
    private String propertyId;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * productId, property and propertyId can be set, but this class has no getter for them, so
     * only quantity and title can be read back through it.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }
}
