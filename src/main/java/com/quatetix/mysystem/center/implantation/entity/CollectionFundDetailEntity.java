/*
 * Pairs a code and message with a DataBean that holds a list of pay items, each with an amount, a
 * source label and a creation time. Values are only stored and returned: no field is checked or
 * converted, and each object field stays null until set.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;
import java.math.BigDecimal;

public class CollectionFundDetailEntity {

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

        private List<PayItemDTOListBean> payItemDTOList;

        public List<PayItemDTOListBean> getPayItemDTOList() {
            return payItemDTOList;
        }

        public void setPayItemDTOList(List<PayItemDTOListBean> payItemDTOList) {
            this.payItemDTOList = payItemDTOList;
        }

        public static class PayItemDTOListBean {

            /**
             * BigDecimal keeps the amount as an exact decimal, so 0.10 added to 0.20 with add()
             * gives exactly 0.30.
             */
            private BigDecimal orderMoney;
            private String paySource;
            /**
             * Kept as whatever text was set; nothing here parses it as a date.
             */
            private String createTime;

            public BigDecimal getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(BigDecimal orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getPaySource() {
                return paySource;
            }

            public void setPaySource(String paySource) {
                this.paySource = paySource;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
