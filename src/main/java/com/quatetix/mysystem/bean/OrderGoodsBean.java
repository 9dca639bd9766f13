/*
 * Wraps an order-goods reply: ObjBean carries a subsidy balance and a list of goods, each with its
 * property, price, thumbnail, title and an int count.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class OrderGoodsBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * A primitive double, so a missing balance reads as 0.0.
         */
        private double subsidyBalance;
        private List<OrderGoodsProductVosBean> orderGoodsProductVos;

        public double getSubsidyBalance() {
            return subsidyBalance;
        }

        public List<OrderGoodsProductVosBean> getOrderGoodsProductVos() {
            return orderGoodsProductVos;
        }

        public static class OrderGoodsProductVosBean {
            /**
             * count is the only field in this file with a setter, so it is the one value a caller
             * can change after the bean is filled. No bounds are checked, so zero or negative
             * values are stored as given.
             */
            private int count;
            private String id;
            private String price;
            private String property;
            private String propertyId;
            private String thumbnail;
            private String title;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getProperty() {
                return property;
            }

            public String getPropertyId() {
                return propertyId;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
