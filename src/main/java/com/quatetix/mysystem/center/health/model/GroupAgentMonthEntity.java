/*
 * Holds a code, a message and a data part with one person's summary plus a list of per-month
 * entries. Every field is a string or a list, stored and returned unchanged, and each stays null
 * until it is set.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class GroupAgentMonthEntity {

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

    /**
     * The header values and the item list are independent; nothing ties realName or auroraCode to
     * the entries in itemList.
     */
    public static class DataBean {

        private String realName;
        private String auroraCode;
        /**
         * The summary total is stored as given and is not computed from the monthly items; a sum
         * of the items may differ from it.
         */
        private String productTotalMoney;
        private List<ItemListBean> itemList;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAuroraCode() {
            return auroraCode;
        }

        public void setAuroraCode(String auroraCode) {
            this.auroraCode = auroraCode;
        }

        public String getProductTotalMoney() {
            return productTotalMoney;
        }

        public void setProductTotalMoney(String productTotalMoney) {
            this.productTotalMoney = productTotalMoney;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public static class ItemListBean {

            /**
             * yearMonth and month are separate strings with no check that they agree, so callers
             * pick whichever form they need.
             */
            private String yearMonth;
            private String month;
            /**
             * Each month's total is a String; comparing or adding months needs parsing.
             */
            private String productTotalMoney;

            public String getYearMonth() {
                return yearMonth;
            }

            public void setYearMonth(String yearMonth) {
                this.yearMonth = yearMonth;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getProductTotalMoney() {
                return productTotalMoney;
            }

            public void setProductTotalMoney(String productTotalMoney) {
                this.productTotalMoney = productTotalMoney;
            }
        }
    }
}
