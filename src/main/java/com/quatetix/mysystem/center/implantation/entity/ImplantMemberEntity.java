/*
 * Pairs a code and message with a DataBean describing a single member: a real name, a level
 * string, a balance and a discount, with no list involved.
 */
package com.quatetix.mysystem.center.implantation.entity;

public class ImplantMemberEntity {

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

        private String realName;
        /**
         * Level is held as free text here, not as a reference to any level type.
         */
        private String level;
        /**
         * Balance is a double defaulting to 0.0, so sums of decimal amounts can drift: 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double balance;
        private double discount;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }
    }
}
