/*
 * Holds a code, message and data envelope whose payload is a list of month entries, each a month
 * string paired with an int status. The code is a String rather than a boolean, so success checks
 * compare text in the caller; nothing here interprets the month text or the status value.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class ReceiveDateEntity {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; entries keep whatever order the list passed to the setter has.
         */
        private List<MonthStrListBean> monthStrList;

        public List<MonthStrListBean> getMonthStrList() {
            return monthStrList;
        }

        public void setMonthStrList(List<MonthStrListBean> monthStrList) {
            this.monthStrList = monthStrList;
        }

        public static class MonthStrListBean {

            private String monthStr;
            /**
             * Reads as 0 when unset; no range is enforced.
             */
            private int status;

            public String getMonthStr() {
                return monthStr;
            }

            public void setMonthStr(String monthStr) {
                this.monthStr = monthStr;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
