/*
 * Maps an income log reply: message, success flag and a list of entries, each with amount,
 * createrTime, status and type.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class IncomeLogBean {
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
        /**
         * Amount is a double while status and type are strings, so filters must compare those by
         * text value.
         */
        private double amount;
        private String createrTime;
        private String status;
        private String type;

        public double getAmount() {
            return amount;
        }

        public String getCreaterTime() {
            return createrTime;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
