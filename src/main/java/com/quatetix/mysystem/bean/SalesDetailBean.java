/*
 * Has the same shape as SaleBean: a success flag, a message and a list of entries with an order
 * number, a paid amount and a pay time, all strings. The two types share no supertype, so one
 * cannot stand in for the other.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SalesDetailBean {
    private String msg;
    private List<ObjBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String orderNo;
        private String payMoney;
        private String payTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
