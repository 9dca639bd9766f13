/*
 * Holds a code, message and data envelope whose payload is a list of balance items, each an order
 * number, a creation time kept as a string and a BigDecimal orderMoney. No balance or total is
 * stored; a caller that wants one sums the items' orderMoney, for example 10.00 plus 2.50 giving
 * 12.50, and must guard against null amounts, because BigDecimal.add throws NullPointerException
 * when given null.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;
import java.math.BigDecimal;

public class SubsidyBalanceEntity {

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
         * Null until set.
         */
        private List<BalanceItemDTOListBean> balanceItemDTOList;

        public List<BalanceItemDTOListBean> getBalanceItemDTOList() {
            return balanceItemDTOList;
        }

        public void setBalanceItemDTOList(List<BalanceItemDTOListBean> balanceItemDTOList) {
            this.balanceItemDTOList = balanceItemDTOList;
        }

        public static class BalanceItemDTOListBean {

            private String orderNo;
            /**
             * Stored as given, with no parsing.
             */
            private String createTime;
            private BigDecimal orderMoney;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public BigDecimal getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(BigDecimal orderMoney) {
                this.orderMoney = orderMoney;
            }
        }
    }
}
