/*
 * Response with a success flag, a message and an inner object whose only field is an order number,
 * read as getObj().getOrderNo(); if obj was never assigned it is null and that chain throws
 * NullPointerException.
 */
package com.quatetix.mysystem.bean;

public class ProduceOrderBean {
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

        public String getOrderNo() {
            return orderNo;
        }
    }
}
