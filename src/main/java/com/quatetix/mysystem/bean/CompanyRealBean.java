/*
 * Maps a reply with a code, a message and a data block holding a company's bank account name,
 * account number and bank name. Unlike the success-flag beans, the outcome is carried by the code
 * string.
 */
package com.quatetix.mysystem.bean;

public class CompanyRealBean {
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
        private String companyOpenAccountName;
        private String companyBankNo;
        private String companyBankName;

        public String getCompanyOpenAccountName() {
            return companyOpenAccountName;
        }

        public String getCompanyBankNo() {
            return companyBankNo;
        }

        public String getCompanyBankName() {
            return companyBankName;
        }
    }
}
