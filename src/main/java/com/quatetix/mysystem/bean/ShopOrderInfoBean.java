/*
 * Holds an order list response: a success flag and a list of orders, each with ids, times, double
 * money, int status and type codes, a quGoods flag and its line items. The order fields match
 * ShopOrderDetailBean's order, but the types are separate, so an order from this list cannot be
 * passed where that type is expected.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ShopOrderInfoBean {
    /**
     * This is null if the response had no list, so callers that check size must treat a missing
     * list apart from an empty one.
     */
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String createTime;
        private String id;
        private double logisticsMoney;
        private String no;
        private List<OrderItemVosBean> orderItemVos;
        private double orderMoney;
        private int orderStatus;
        private int orderType;
        private String payTime;
        private boolean quGoods;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public double getLogisticsMoney() {
            return logisticsMoney;
        }

        public String getNo() {
            return no;
        }

        public List<OrderItemVosBean> getOrderItemVos() {
            return orderItemVos;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPayTime() {
            return payTime;
        }

        public boolean isQuGoods() {
            return quGoods;
        }

        /**
         * This is the only setter in the file, so quGoods is the one order field code can change
         * after the response is read; the change lives only in this object.
         */
        public void setQuGoods(boolean quGoods) {
            this.quGoods = quGoods;
        }

        public static class OrderItemVosBean {
            private String price;
            private String productName;
            private int quantity;
            private String realeName;
            private String thumbnail;

            public String getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getRealeName() {
                return realeName;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
