/*
 * Holds a list of shop orders, each with a product name, an order amount, an order number, a
 * quantity and a creation time, all strings. There is no success flag or message, so a null obj is
 * the only sign of an empty reply, and amounts and quantities must be parsed before use.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ServiceShopOrderBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String productName;
        private String orderMoney;
        private String orderNo;
        private String quantity;
        private String createTime;

        public String getProductName() {
            return productName;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
