/*
 * Holds a code, a message and a list of order items, each with an order number, a source, a total
 * and a creation time. The classes only store values and do no conversion or validation.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class GroupAgentMoneyEntity {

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
         * Null until set; an empty list and an absent one must be told apart by callers.
         */
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public static class ItemListBean {

            /**
             * Order number and source are free strings; nothing here requires either to be
             * present.
             */
            private String orderNo;
            private String orderSource;
            /**
             * The total is a String, so adding items together needs parsing by the caller.
             */
            private String productTotalMoney;
            /**
             * A long that stays 0 when never set, so a zero time can mean a missing value; no unit
             * is fixed here.
             */
            private long createTime;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderSource() {
                return orderSource;
            }

            public void setOrderSource(String orderSource) {
                this.orderSource = orderSource;
            }

            public String getProductTotalMoney() {
                return productTotalMoney;
            }

            public void setProductTotalMoney(String productTotalMoney) {
                this.productTotalMoney = productTotalMoney;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
