/*
 * Holds withdrawal records for invoice application. data carries recordSum and a list of records,
 * each with an id, an approval time as a long, a withdrawn amount, a service charge and a selected
 * flag. recordSum is a separate int, read as given rather than computed from the list, so it need
 * not equal the list's size.
 */
package com.quatetix.mysystem.center.invoice.bean;

import java.util.List;

public class ServiceApplyListBean {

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
         * Primitive int, so an absent count reads as 0 even when the list is non-empty.
         */
        private int recordSum;
        private List<SupplyPortWithdrawDTOListBean> supplyPortWithdrawDTOList;

        public int getRecordSum() {
            return recordSum;
        }

        public void setRecordSum(int recordSum) {
            this.recordSum = recordSum;
        }

        public List<SupplyPortWithdrawDTOListBean> getSupplyPortWithdrawDTOList() {
            return supplyPortWithdrawDTOList;
        }

        public void setSupplyPortWithdrawDTOList(List<SupplyPortWithdrawDTOListBean> supplyPortWithdrawDTOList) {
            this.supplyPortWithdrawDTOList = supplyPortWithdrawDTOList;
        }

        public static class SupplyPortWithdrawDTOListBean {

            private String id;
            /**
             * approvalTime is a long number rather than formatted text, so displaying it needs a
             * conversion that this class does not provide.
             */
            private long approvalTime;
            /**
             * Amounts are doubles. Summing items of 0.1 and 0.2 yields 0.30000000000000004, so
             * round, or use BigDecimal, before showing a total.
             */
            private double withdrawMoney;
            private double serviceCharge;
            private boolean selected; //是否勾选开票，本地使用

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getApprovalTime() {
                return approvalTime;
            }

            public void setApprovalTime(long approvalTime) {
                this.approvalTime = approvalTime;
            }

            public double getWithdrawMoney() {
                return withdrawMoney;
            }

            public void setWithdrawMoney(double withdrawMoney) {
                this.withdrawMoney = withdrawMoney;
            }

            public double getServiceCharge() {
                return serviceCharge;
            }

            public void setServiceCharge(double serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
