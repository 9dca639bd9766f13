/*
 * Serializable property node with id, name, an int isSpecial, a quantity and a specialQuantity;
 * listProductProperty holds children of the same type, so properties nest and a walk over them
 * must stop at a null or empty list.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class ProductPropertyBean implements Serializable {
    private String id;
    private int isSpecial;
    private List<ProductPropertyBean> listProductProperty;
    private String name;
    /**
     * quantity and specialQuantity are independent settable ints; nothing here ties one to the
     * other or keeps either non-negative.
     */
    private int quantity;
    private int specialQuantity;

    public String getId() {
        return id;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public List<ProductPropertyBean> getListProductProperty() {
        return listProductProperty;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSpecialQuantity() {
        return specialQuantity;
    }

    public void setSpecialQuantity(int specialQuantity) {
        this.specialQuantity = specialQuantity;
    }
}
