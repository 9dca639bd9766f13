/*
 * Holds a response for the items of one subsidy order: a success flag and a payload whose only
 * content is a line item list. Each item has price, productName, propertyName, quantity and
 * thumbnail, all as Strings.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ShopSubsidyDetailBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private List<OrderItemVosBean> orderItemVos;

        public List<OrderItemVosBean> getOrderItemVos() {
            return orderItemVos;
        }

        public static class OrderItemVosBean {
            private String price;
            private String productName;
            private String propertyName;
            /**
             * Unlike the int quantity of the order line items in ShopOrderDetailBean and
             * ShopOrderInfoBean, this quantity is a String, so it must be parsed before any
             * arithmetic.
             */
            private String quantity;
            private String thumbnail;

            public String getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
