/*
 * Maps a reply holding a code and a DataBean whose list of InvoiceRecordDTOListBean entries each
 * describe one invoice record: creation time, amount, type, title and order number. All fields are
 * read-only here and stay null or 0 unless filled from outside.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ApplyRecordBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InvoiceRecordDTOListBean> invoiceRecordDTOList;

        public List<InvoiceRecordDTOListBean> getInvoiceRecordDTOList() {
            return invoiceRecordDTOList;
        }

        public static class InvoiceRecordDTOListBean {
            /**
             * Kept as the raw long received; turning it into a date is left to callers.
             */
            private long createTime;
            /**
             * The amount is text, so it must be parsed before any arithmetic, and blank text will
             * not parse as a number.
             */
            private String invoiceAmount;
            private int invoiceRecordType;
            private String invoiceTitle;
            private String orderNo;

            public long getCreateTime() {
                return createTime;
            }

            public String getInvoiceAmount() {
                return invoiceAmount;
            }

            public int getInvoiceRecordType() {
                return invoiceRecordType;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
