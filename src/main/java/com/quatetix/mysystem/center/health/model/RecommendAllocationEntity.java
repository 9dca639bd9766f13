/*
 * Holds a code, message and data envelope whose payload is a list of allocation entries, each with
 * an id, an amount, a time and an approval status. Every entry field is a String, including the
 * amount, so any arithmetic, or any ordering by time, requires the caller to parse the text first;
 * nothing here checks its format.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;

public class RecommendAllocationEntity {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            /**
             * Stored as text, unlike the BigDecimal amounts in sibling classes, so summing entries
             * means converting each one, for example with new BigDecimal(memberMoney), which
             * throws NumberFormatException on non-numeric text.
             */
            private String memberMoney;
            private String allocationTime;
            /**
             * A String rather than an int code, so comparisons are made by text.
             */
            private String approvalStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberMoney() {
                return memberMoney;
            }

            public void setMemberMoney(String memberMoney) {
                this.memberMoney = memberMoney;
            }

            public String getAllocationTime() {
                return allocationTime;
            }

            public void setAllocationTime(String allocationTime) {
                this.allocationTime = allocationTime;
            }

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }
        }
    }
}
