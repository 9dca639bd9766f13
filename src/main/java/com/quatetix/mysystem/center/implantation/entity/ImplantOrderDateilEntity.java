/*
 * Pairs a code and message with a DataBean holding one order's price and product text, without an
 * order id of its own.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.math.BigDecimal;

public class ImplantOrderDateilEntity {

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
         * Exact decimal price, null until set. Compare prices with compareTo(), since equals()
         * also checks scale.
         */
        private BigDecimal orderPrice;
        /**
         * Product details kept as one unparsed string.
         */
        private String productInfo;

        public BigDecimal getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(BigDecimal orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }
    }
}
