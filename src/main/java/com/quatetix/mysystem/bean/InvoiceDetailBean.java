/*
 * Maps one invoice's detail reply: a code and a data block with id, type, amount, content, title,
 * invoiceCode, company address, phone, bank name and account, receiving email, remark, status,
 * record type and open time.
 */
package com.quatetix.mysystem.bean;

public class InvoiceDetailBean {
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
         * Invoice type and record type are ints, so a missing value reads as 0 rather than null.
         */
        private int invoiceType;
        private String id;
        /**
         * Amount is text; parse it before any arithmetic.
         */
        private String invoiceAmount;
        private String invoiceContent;
        private String invoiceTitle;
        private String invoiceCode;
        private String companyAddress;
        private String companyPhone;
        private String companyBankName;
        private String companyBankAccountNo;
        private String receiveEmail;
        private String remark;
        /**
         * Status is a string, unlike the two int types, so compare it by value.
         */
        private String invoiceStatus;
        private int invoiceRecordType;
        /**
         * openTime is a long; a missing value reads as 0, so check for 0 before formatting it as a
         * time.
         */
        private long openTime;

        public int getInvoiceType() {
            return invoiceType;
        }

        public String getId() {
            return id;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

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

        public String getRemark() {
            return remark;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public int getInvoiceRecordType() {
            return invoiceRecordType;
        }

        public long getOpenTime() {
            return openTime;
        }
    }
}
