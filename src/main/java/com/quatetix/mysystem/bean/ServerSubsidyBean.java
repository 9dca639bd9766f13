/*
 * Wraps a success flag and a list of subsidy entries, each with an account number, a logistics
 * number, an order id, a date, a subsidy count and two flags.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class ServerSubsidyBean {
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * ObjBean implements Serializable while the outer class does not, so entries can be serialized
     * without the wrapper.
     */
    public static class ObjBean implements Serializable {
        private String accountNo;
        private String logisticsNumber;
        private String orderId;
        private String subsidyDate;
        /**
         * subsidyNumber is a primitive int and reads 0 when unset.
         */
        private int subsidyNumber;
        /**
         * apply and deliver default to false, so an unset flag looks the same as a real false.
         */
        private boolean apply;
        private boolean deliver;

        public String getAccountNo() {
            return accountNo;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSubsidyDate() {
            return subsidyDate;
        }

        public int getSubsidyNumber() {
            return subsidyNumber;
        }

        public boolean isApply() {
            return apply;
        }

        public boolean isDeliver() {
            return deliver;
        }
    }
}
