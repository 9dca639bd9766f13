/*
 * Wraps an order reply: msg, a success flag and an ObjBean with the order number, payment amount,
 * step and product names.
 */
package com.quatetix.mysystem.bean;

public class OrderBean {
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
        private String orderNo;
        private String payMoney;
        /**
         * orderStep and payMoney are Strings, so any numeric or step comparison must parse them or
         * use equals.
         */
        private String orderStep;
        private String productNames;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getOrderStep() {
            return orderStep;
        }

        public String getProductNames() {
            return productNames;
        }
    }
}
