/*
 * Serializable record for one product line: ids, names, a thumbnail, the quantity held, a
 * separately tracked selected quantity and a checked flag. Setters exist for quantity,
 * selectQuantity, checked, productId and productName, so these can change after the object is
 * filled, while id, productPropertyId, propertyName and thumbnail keep their loaded values.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields makes earlier serialized copies fail to read back with InvalidClassException.
 */
public class ProductBackInfo implements Serializable {
    private String id;
    private String productId;
    private String productName;
    private String productPropertyId;
    private String propertyName;
    private int quantity;
    /**
     * Kept apart from quantity, and nothing here bounds one by the other, so code that needs
     * selectQuantity <= quantity must check it itself.
     */
    private int selectQuantity;
    private String thumbnail;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPropertyId() {
        return productPropertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSelectQuantity() {
        return selectQuantity;
    }

    public void setSelectQuantity(int selectQuantity) {
        this.selectQuantity = selectQuantity;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
