/*
 * Wraps a message, a code and one nested DataBean of prompt texts, a power flag, an account amount
 * and a receive count. Values are only stored and returned: unset objects read as null and the
 * unset count reads as 0.
 */
package com.quatetix.mysystem.bean;

import java.math.BigDecimal;

public class DataEntity {

    private String msg;
    private DataBean data;
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String promptStr;
        /**
         * A String rather than a boolean, so its meaning depends on the exact text a caller
         * compares it with.
         */
        private String isPower;
        /**
         * BigDecimal keeps the amount exact, unlike double. Compare amounts with compareTo,
         * because equals also compares scale, so 1.0 and 1.00 are not equal under equals.
         */
        private BigDecimal accountMoney;
        private String promptOuterStr;
        private String promptInnerStr;
        /**
         * A primitive int, so an unset count reads as 0 and can't be told apart from a real zero.
         */
        private int receiveNum;

        public String getPromptStr() {
            return promptStr;
        }

        public void setPromptStr(String promptStr) {
            this.promptStr = promptStr;
        }

        public String getIsPower() {
            return isPower;
        }

        public void setIsPower(String isPower) {
            this.isPower = isPower;
        }

        public BigDecimal getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(BigDecimal accountMoney) {
            this.accountMoney = accountMoney;
        }

        public String getPromptOuterStr() {
            return promptOuterStr;
        }

        public void setPromptOuterStr(String promptOuterStr) {
            this.promptOuterStr = promptOuterStr;
        }

        public String getPromptInnerStr() {
            return promptInnerStr;
        }

        public void setPromptInnerStr(String promptInnerStr) {
            this.promptInnerStr = promptInnerStr;
        }

        public int getReceiveNum() {
            return receiveNum;
        }

        public void setReceiveNum(int receiveNum) {
            this.receiveNum = receiveNum;
        }
    }
}
