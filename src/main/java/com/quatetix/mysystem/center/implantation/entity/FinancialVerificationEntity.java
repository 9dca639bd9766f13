/*
 * Pairs a code and message with a DataBean that is a single summary of two counts and a recharge
 * total, not a list.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.math.BigDecimal;

public class FinancialVerificationEntity {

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
         * Primitive ints default to 0, so an unset count reads as zero rather than null.
         */
        private int memberNum;
        private int memberCardNum;
        /**
         * Exact decimal total, null until set. To sum further amounts use add(), which returns a
         * new BigDecimal and leaves this one unchanged.
         */
        private BigDecimal rechargeTotal;

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public int getMemberCardNum() {
            return memberCardNum;
        }

        public void setMemberCardNum(int memberCardNum) {
            this.memberCardNum = memberCardNum;
        }

        public BigDecimal getRechargeTotal() {
            return rechargeTotal;
        }

        public void setRechargeTotal(BigDecimal rechargeTotal) {
            this.rechargeTotal = rechargeTotal;
        }
    }
}
