/*
 * Holds a list of invoice application records, each with an id, an amount, a title, a status and a
 * type, inside an envelope of code and msg. Each record carries only summary fields. The fuller
 * set of invoice fields, such as the recipient and address, appears in
 * ServiceApplyRecordDeatailBean, not here.
 */
package com.quatetix.mysystem.center.invoice.bean;

import java.util.List;

public class ServiceChargeApplyRecordBean {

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
         * Null until set. An empty list and a null list both hold no records, but only the null
         * one throws when iterated.
         */
        private List<InvoiceListBean> invoiceList;

        public List<InvoiceListBean> getInvoiceList() {
            return invoiceList;
        }

        public void setInvoiceList(List<InvoiceListBean> invoiceList) {
            this.invoiceList = invoiceList;
        }

        public static class InvoiceListBean {

            private String id;
            /**
             * invoiceMoney is a double, so round before summing or comparing amounts, for example
             * to two decimal places.
             */
            private double invoiceMoney;
            private String invoiceTitle;
            /**
             * invoiceStatus and invoiceType are uninterpreted Strings here. Compare them as text
             * by calling equals on a literal, so that a null value does not throw.
             */
            private String invoiceStatus;
            private String invoiceType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getInvoiceMoney() {
                return invoiceMoney;
            }

            public void setInvoiceMoney(double invoiceMoney) {
                this.invoiceMoney = invoiceMoney;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getInvoiceStatus() {
                return invoiceStatus;
            }

            public void setInvoiceStatus(String invoiceStatus) {
                this.invoiceStatus = invoiceStatus;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }
        }
    }
}
