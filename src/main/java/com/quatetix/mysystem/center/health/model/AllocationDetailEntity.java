/*
 * Holds a result with a code, a message and a list of entries, each carrying a code, a name and an
 * amount. The classes only store and return values. They do no checks or conversion, and every
 * field stays null until it is set.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class AllocationDetailEntity {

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
         * Null until set; an empty list and a missing list are separate cases for callers.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String auroraCode;
            private String realName;
            /**
             * The amount is a String, unlike the BigDecimal amounts in other holders of this
             * package, so any sum or comparison needs parsing by the caller.
             */
            private String memberMoney;

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getMemberMoney() {
                return memberMoney;
            }

            public void setMemberMoney(String memberMoney) {
                this.memberMoney = memberMoney;
            }
        }
    }
}
