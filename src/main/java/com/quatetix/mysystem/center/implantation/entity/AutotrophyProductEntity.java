/*
 * Holds a product list inside an envelope of a success flag, a message and one object whose only
 * field is that list. Each product carries an id, a name and an int productNumber. Only the
 * innermost ProductsBean implements Serializable, so product entries can go through Java
 * serialization on their own.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;
import java.io.Serializable;

public class AutotrophyProductEntity {

    /**
     * Primitive; reads false until set.
     */
    private boolean success;
    private String msg;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * Null until set; the getter returns this same list reference.
         */
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Because it is static, it holds no reference to an enclosing ObjBean, so serializing an
         * entry does not bring the outer object along. It declares no serialVersionUID, so the JVM
         * computes one from the class shape, and changing the fields changes that value.
         */
        public static class ProductsBean implements Serializable {

            private String productId;
            private String productName;
            /**
             * Plain int, 0 when unset, with no range check.
             */
            private int productNumber;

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

            public int getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(int productNumber) {
                this.productNumber = productNumber;
            }
        }
    }
}
