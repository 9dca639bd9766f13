/*
 * Wraps a reply whose ObjBean gives unsettledBalance and a list of UnsettledOrderBean orders, each
 * listing its ProductInfo items.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class NosettlementBean {
    private String msg;
    private ObjBean obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * A primitive double, so a missing balance reads as 0.0, the same as a real zero.
         */
        private double unsettledBalance;
        private List<UnsettledOrderBean> unsettledOrder;

        public double getUnsettledBalance() {
            return unsettledBalance;
        }

        public List<UnsettledOrderBean> getUnsettledOrder() {
            return unsettledOrder;
        }

        public static class UnsettledOrderBean {
            private String createTime;
            private String id;
            /**
             * The money fields are doubles here, while createTime and payTime stay Strings.
             * orderStatus is an int that reads 0 when absent.
             */
            private double logisticsMoney;
            private String no;
            /**
             * This is null when an order has no items list, so a loop over the orders must check
             * each order separately.
             */
            private List<ProductInfo> orderItemVos;
            private double orderMoney;
            private int orderStatus;
            private String payTime;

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

            public List<ProductInfo> getOrderItemVos() {
                return orderItemVos;
            }

            public double getOrderMoney() {
                return orderMoney;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getPayTime() {
                return payTime;
            }
        }
    }
}
