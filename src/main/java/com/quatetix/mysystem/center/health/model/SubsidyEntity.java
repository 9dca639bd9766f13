/*
 * Holds a code, message and data envelope whose payload carries two BigDecimal fields,
 * balanceAccount and accountBalance. They are stored and returned separately; nothing here makes
 * one equal the other, so a caller must pick the one it means.
 */
package com.quatetix.mysystem.center.health.model;

import java.math.BigDecimal;

public class SubsidyEntity {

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
         * Null until set, so callers doing arithmetic must check it first.
         */
        private BigDecimal balanceAccount;
        private BigDecimal accountBalance;

        public BigDecimal getBalanceAccount() {
            return balanceAccount;
        }

        public void setBalanceAccount(BigDecimal balanceAccount) {
            this.balanceAccount = balanceAccount;
        }

        public BigDecimal getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(BigDecimal accountBalance) {
            this.accountBalance = accountBalance;
        }
    }
}
