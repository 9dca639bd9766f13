/*
 * Tree node for a product class: listChild holds children of this same type, so the hierarchy can
 * nest to any depth and a walk over it must stop at a null or empty list.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ProductClassBean {
    private String id;
    private int isDirectShowProduct;
    private List<ProductClassBean> listChild;
    private String name;
    private String picture;
    /**
     * The only field with a setter, so it is the one value changeable through the API after
     * loading; it defaults to false.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public int getIsDirectShowProduct() {
        return isDirectShowProduct;
    }

    public List<ProductClassBean> getListChild() {
        return listChild;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
