/*
 * Holds an order-confirmation result. Unlike the other holders in this package, it reports a
 * boolean success flag with an obj part, not a code string with a data part.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class OrderConfimEntity {

    private boolean success;
    private String msg;
    private ObjBean obj;

    /**
     * The flag reads false until set, so an unset result looks like a failure.
     */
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
         * A list of groups, each a list of product entries; either level can be null or empty, so
         * callers check both before looping.
         */
        private List<List<OrderConfimProductEntity>> products;
        /**
         * free and totmoney are doubles that read 0.0 when never set; neither is computed here
         * from the products.
         */
        private double free;
        private double totmoney;
        /**
         * An int that reads 0 when never set; nothing here limits its values.
         */
        private int toFetch;
        /**
         * Stored as text and null until set.
         */
        private String businessMemberNo;

        public List<List<OrderConfimProductEntity>> getProducts() {
            return products;
        }

        public void setProducts(List<List<OrderConfimProductEntity>> products) {
            this.products = products;
        }

        public double getFree() {
            return free;
        }

        public void setFree(double free) {
            this.free = free;
        }

        public double getTotmoney() {
            return totmoney;
        }

        public void setTotmoney(double totmoney) {
            this.totmoney = totmoney;
        }

        public int getToFetch() {
            return toFetch;
        }

        public void setToFetch(int toFetch) {
            this.toFetch = toFetch;
        }

        public String getBusinessMemberNo() {
            return businessMemberNo;
        }

        public void setBusinessMemberNo(String businessMemberNo) {
            this.businessMemberNo = businessMemberNo;
        }
    }
}
