/*
 * Holds a code, message and data envelope whose payload is an int rewardBalanceAmount and a list
 * of records, each an inviteesCode string with an int status. The amount is independent of the
 * list; nothing here counts or sums the records to produce it.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class SubsidyBalanceReceiveEntity {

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
         * An int, unlike the BigDecimal amounts in SubsidyEntity and SubsidyBalanceEntity, so it
         * holds whole numbers only and reads 0 when unset.
         */
        private int rewardBalanceAmount;
        private List<RecordListBean> recordList;

        public int getRewardBalanceAmount() {
            return rewardBalanceAmount;
        }

        public void setRewardBalanceAmount(int rewardBalanceAmount) {
            this.rewardBalanceAmount = rewardBalanceAmount;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * Static nested class, so it can be constructed without an enclosing DataBean.
         */
        public static class RecordListBean {

            private String inviteesCode;
            /**
             * Reads as 0 when unset; no range is enforced.
             */
            private int status;

            public String getInviteesCode() {
                return inviteesCode;
            }

            public void setInviteesCode(String inviteesCode) {
                this.inviteesCode = inviteesCode;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
