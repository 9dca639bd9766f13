/*
 * Maps a reply with a code and one data block of saved invoice details: title, invoiceCode,
 * company address and phone, bank name and account number, and receiving email.
 */
package com.quatetix.mysystem.bean;

public class InvoiceInformationBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These seven fields carry the same names as in InvoiceDetailBean's data block, which adds
         * amount, status and other fields.
         */
        private String invoiceTitle;
        private String invoiceCode;
        private String companyAddress;
        private String companyPhone;
        private String companyBankName;
        private String companyBankAccountNo;
        private String receiveEmail;

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public String getInvoiceCode() {
            return invoiceCode;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanyBankName() {
            return companyBankName;
        }

        public String getCompanyBankAccountNo() {
            return companyBankAccountNo;
        }

        public String getReceiveEmail() {
            return receiveEmail;
        }
    }
}
