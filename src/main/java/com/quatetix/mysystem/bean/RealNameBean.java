/*
 * Holds a reply with a status code, a message and a data part that carries an account holder's
 * real name and a list of bank entries. The class has getters only, with no setters or
 * constructor, so callers only read it. Each getter returns the stored reference as is, so data,
 * accountInfo and bankList can each be null.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class RealNameBean {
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
        private AccountInfoBean accountInfo;
        /**
         * Each entry holds an account number, an address, a logo path and a bank name, all as
         * strings; the getter returns this same list object, so changes to it show in this bean.
         */
        private List<BankListBean> bankList;

        public AccountInfoBean getAccountInfo() {
            return accountInfo;
        }

        public List<BankListBean> getBankList() {
            return bankList;
        }

        public static class BankListBean {
            private String bankAcountNo;
            private String bankAddress;
            private String bankLogoPath;
            private String bankName;

            public String getBankAcountNo() {
                return bankAcountNo;
            }

            public String getBankAddress() {
                return bankAddress;
            }

            public String getBankLogoPath() {
                return bankLogoPath;
            }

            public String getBankName() {
                return bankName;
            }
        }

        public static class AccountInfoBean {
            private String realname;

            public String getRealname() {
                return realname;
            }
        }
    }
}
