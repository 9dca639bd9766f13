/*
 * Maps a reply with a code and a data block listing saved invoice titles, each with id, title
 * text, an integer type and a receiving email.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class InvoiceTitleBean {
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
         * Null when the reply omits it, so check before iterating.
         */
        private List<InvoiceInfoDTOListBean> invoiceInfoDTOList;

        public List<InvoiceInfoDTOListBean> getInvoiceInfoDTOList() {
            return invoiceInfoDTOList;
        }

        public static class InvoiceInfoDTOListBean {
            private String id;
            private String invoiceTitle;
            /**
             * A missing type reads as 0, since the field is a primitive int.
             */
            private int invoiceType;
            private String receiveEmail;

            public String getId() {
                return id;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public int getInvoiceType() {
                return invoiceType;
            }

            public String getReceiveEmail() {
                return receiveEmail;
            }
        }
    }
}
