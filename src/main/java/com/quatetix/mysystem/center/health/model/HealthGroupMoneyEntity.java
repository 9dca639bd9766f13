/*
 * Holds a code, a message and four BigDecimal amounts, stored and returned unchanged. Each amount
 * stays null until it is set.
 */
package com.quatetix.mysystem.center.health.model;

import java.math.BigDecimal;

public class HealthGroupMoneyEntity {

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
         * The four amounts are independent fields. totalAmount is not computed from the others
         * here, and each may be null, so arithmetic needs a null check first.
         */
        private BigDecimal salesMoney;
        private BigDecimal profitMoney;
        private BigDecimal totalAmount;
        private BigDecimal noIncomeMoney;

        /**
         * Returns the stored reference itself; BigDecimal is immutable, so callers cannot change
         * it through this getter.
         */
        public BigDecimal getSalesMoney() {
            return salesMoney;
        }

        public void setSalesMoney(BigDecimal salesMoney) {
            this.salesMoney = salesMoney;
        }

        public BigDecimal getProfitMoney() {
            return profitMoney;
        }

        public void setProfitMoney(BigDecimal profitMoney) {
            this.profitMoney = profitMoney;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        public BigDecimal getNoIncomeMoney() {
            return noIncomeMoney;
        }

        public void setNoIncomeMoney(BigDecimal noIncomeMoney) {
            this.noIncomeMoney = noIncomeMoney;
        }
    }
}
