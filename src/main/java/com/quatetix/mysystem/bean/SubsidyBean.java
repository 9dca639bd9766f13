/*
 * Holds a payload with an apply flag, a consentLimit String, an int productNum and a list of
 * products, each with id, property, propertyId and title.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SubsidyBean {
    /**
     * There is no success field, unlike most responses in this package, so within this class a
     * null getObj() is the only sign of an empty reply.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private boolean apply;
        /**
         * consentLimit is text while productNum is an int, so comparing the two requires parsing
         * consentLimit first.
         */
        private String consentLimit;
        private int productNum;
        private List<OrderGoodsProductsBean> orderGoodsProducts;

        public boolean isApply() {
            return apply;
        }

        public String getConsentLimit() {
            return consentLimit;
        }

        public int getProductNum() {
            return productNum;
        }

        public List<OrderGoodsProductsBean> getOrderGoodsProducts() {
            return orderGoodsProducts;
        }

        public static class OrderGoodsProductsBean {
            private String id;
            private String property;
            private String propertyId;
            private String title;

            public String getId() {
                return id;
            }

            public String getProperty() {
                return property;
            }

            public String getPropertyId() {
                return propertyId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
