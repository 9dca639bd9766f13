/*
 * Holds a code, a message and a list of member rows. Each row has a code, a name, a join time and
 * three amounts. All of these are stored as strings and returned unchanged, with no checks or
 * conversion, and every field stays null until it is set.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class GroupAgentEntity {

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
         * Null until set, so callers need a null check before looping over the rows.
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
             * The join time is text, unlike the long createTime fields in other holders, so it
             * cannot be compared as a number without parsing.
             */
            private String joinTime;
            /**
             * The three amounts are unrelated as far as this class goes: productTotalMoney is not
             * derived from oneMoney and twoMoney, and no sum is checked.
             */
            private String productTotalMoney;
            private String oneMoney;
            private String twoMoney;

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

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }

            public String getProductTotalMoney() {
                return productTotalMoney;
            }

            public void setProductTotalMoney(String productTotalMoney) {
                this.productTotalMoney = productTotalMoney;
            }

            public String getOneMoney() {
                return oneMoney;
            }

            public void setOneMoney(String oneMoney) {
                this.oneMoney = oneMoney;
            }

            public String getTwoMoney() {
                return twoMoney;
            }

            public void setTwoMoney(String twoMoney) {
                this.twoMoney = twoMoney;
            }
        }
    }
}
