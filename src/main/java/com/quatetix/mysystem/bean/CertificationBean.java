/*
 * Maps a reply with a code, a msg and a DataBean of two status strings, accountApplyStatus and
 * withdrawStatus. Their possible values are not defined here.
 */
package com.quatetix.mysystem.bean;

public class CertificationBean {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String accountApplyStatus;
        private String withdrawStatus;

        public String getAccountApplyStatus() {
            return accountApplyStatus;
        }

        public String getWithdrawStatus() {
            return withdrawStatus;
        }
    }
}
