/*
 * Plain data holder for a response with a code, a message and a DataBean that wraps a list of
 * account items. Reaching an item takes getData, then getAccountItemDTOList, and each step returns
 * null when its setter was never called.
 */
package com.quatetix.mysystem.center.signature;

import java.util.List;

public class PrepaymentLogEntity {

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
     * Only a wrapper around the list; it adds no fields of its own.
     */
    public static class DataBean {

        private List<AccountItemDTOListBean> accountItemDTOList;

        public List<AccountItemDTOListBean> getAccountItemDTOList() {
            return accountItemDTOList;
        }

        public void setAccountItemDTOList(List<AccountItemDTOListBean> accountItemDTOList) {
            this.accountItemDTOList = accountItemDTOList;
        }

        /**
         * One list entry: two money amounts as doubles and four strings for times and statuses,
         * with no checks.
         */
        public static class AccountItemDTOListBean {

            /**
             * Doubles read 0.0 when unset and, being binary floating point, amounts such as 0.1
             * are not exact, so sums or displays may need rounding by the caller.
             */
            private double payMoney;
            private double availableMoney;
            private String createTime;
            private String endTime;
            /**
             * Both status fields are free text; no set of allowed values is enforced here.
             */
            private String payStatus;
            private String orderStatus;

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public double getAvailableMoney() {
                return availableMoney;
            }

            public void setAvailableMoney(double availableMoney) {
                this.availableMoney = availableMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }
        }
    }
}
