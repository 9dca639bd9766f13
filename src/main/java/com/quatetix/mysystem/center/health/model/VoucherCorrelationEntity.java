/*
 * Holds a code, message and data envelope whose payload has four independent BigDecimal figures:
 * totalPoint, unIssuedTotal, issuedToday and unIssuedMemberToday. No relation between them is kept
 * here; for example, totalPoint need not equal any sum of the others, because each one is set on
 * its own.
 */
package com.quatetix.mysystem.center.health.model;

import java.math.BigDecimal;

public class VoucherCorrelationEntity {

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
         * All four figures are null until set, so arithmetic on them needs a null check first.
         */
        private BigDecimal totalPoint;
        private BigDecimal unIssuedTotal;
        private BigDecimal issuedToday;
        /**
         * Separate from issuedToday; neither is derived from the other.
         */
        private BigDecimal unIssuedMemberToday;

        public BigDecimal getTotalPoint() {
            return totalPoint;
        }

        public void setTotalPoint(BigDecimal totalPoint) {
            this.totalPoint = totalPoint;
        }

        public BigDecimal getUnIssuedTotal() {
            return unIssuedTotal;
        }

        public void setUnIssuedTotal(BigDecimal unIssuedTotal) {
            this.unIssuedTotal = unIssuedTotal;
        }

        public BigDecimal getIssuedToday() {
            return issuedToday;
        }

        public void setIssuedToday(BigDecimal issuedToday) {
            this.issuedToday = issuedToday;
        }

        public BigDecimal getUnIssuedMemberToday() {
            return unIssuedMemberToday;
        }

        public void setUnIssuedMemberToday(BigDecimal unIssuedMemberToday) {
            this.unIssuedMemberToday = unIssuedMemberToday;
        }
    }
}
