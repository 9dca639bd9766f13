/*
 * Holds a success flag and one object with an order number and a paid amount, both as text;
 * success reads false and obj null until a value is set.
 */
package com.quatetix.mysystem.bean;

public class RechargeBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String orderNo;
        private String payMoney;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayMoney() {
            return payMoney;
        }
    }
}
