/*
 * Built by the caller through setters only: a parent property id plus a list of child entries,
 * each naming an id, a product and an int quantity.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ModifyBean {
    /**
     * The list is stored by reference, so later changes the caller makes to it show up here.
     */
    private List<ChildPropertysBean> childPropertys;
    private ParentPropertyBean parentProperty;

    public void setChildPropertys(List<ChildPropertysBean> childPropertys) {
        this.childPropertys = childPropertys;
    }

    public void setParentProperty(ParentPropertyBean parentProperty) {
        this.parentProperty = parentProperty;
    }

    public static class ChildPropertysBean {
        private String id;
        private String productId;
        /**
         * quantity defaults to 0 if setQuantity is never called.
         */
        private int quantity;

        public void setId(String id) {
            this.id = id;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    public static class ParentPropertyBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
