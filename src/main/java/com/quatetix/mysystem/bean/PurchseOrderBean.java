/*
 * Response with a success flag, a message and an inner ObjBean holding an order number, payment
 * amount, product names, an order step and a double free.
 */
package com.quatetix.mysystem.bean;

public class PurchseOrderBean {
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

    /**
     * Shares orderNo, payMoney and productNames with OrderInfoBean but is a separate type, so
     * moving data between them needs a field-by-field copy.
     */
    public static class ObjBean {
        private String orderNo;
        private String payMoney;
        private String productNames;
        private String orderStep;
        /**
         * free is a double while payMoney is a string, so combining them needs payMoney parsed
         * first.
         */
        private double free;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getProductNames() {
            return productNames;
        }

        public String getOrderStep() {
            return orderStep;
        }

        public double getFree() {
            return free;
        }
    }
}
