/*
 * Holds a code, a message and an income record. The record has an overall amount and two separate
 * lists of entries. Group entries carry an amount, a time and an order number; invite entries add
 * a code. The classes only store values: no totals are computed and no field is checked.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;
import java.math.BigDecimal;

public class IncomeLogEntity {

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
         * Stored as given and not summed from either list, so it may not match the entries; it is
         * null until set.
         */
        private BigDecimal allMoney;
        /**
         * The two lists are set separately, and either can be null while the other is filled, so
         * each needs its own null check.
         */
        private List<GroupIncomeDTOListBean> groupIncomeDTOList;
        private List<InviteIncomeDTOListBean> inviteIncomeDTOList;

        public BigDecimal getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(BigDecimal allMoney) {
            this.allMoney = allMoney;
        }

        public List<GroupIncomeDTOListBean> getGroupIncomeDTOList() {
            return groupIncomeDTOList;
        }

        public void setGroupIncomeDTOList(List<GroupIncomeDTOListBean> groupIncomeDTOList) {
            this.groupIncomeDTOList = groupIncomeDTOList;
        }

        public List<InviteIncomeDTOListBean> getInviteIncomeDTOList() {
            return inviteIncomeDTOList;
        }

        public void setInviteIncomeDTOList(List<InviteIncomeDTOListBean> inviteIncomeDTOList) {
            this.inviteIncomeDTOList = inviteIncomeDTOList;
        }

        /**
         * A group entry's amount is a BigDecimal that is null until set; createTime stays 0 when
         * absent.
         */
        public static class GroupIncomeDTOListBean {

            private BigDecimal incomeMoney;
            private long createTime;
            private String orderNo;

            public BigDecimal getIncomeMoney() {
                return incomeMoney;
            }

            public void setIncomeMoney(BigDecimal incomeMoney) {
                this.incomeMoney = incomeMoney;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }

        /**
         * An invite entry names its amount profitMoney rather than incomeMoney, so code that
         * handles both kinds must read different getters.
         */
        public static class InviteIncomeDTOListBean {

            private BigDecimal profitMoney;
            private String auroraCode;
            private String orderNo;
            /**
             * Stays 0 when never set, so a zero time can mark a missing value.
             */
            private long createTime;

            public BigDecimal getProfitMoney() {
                return profitMoney;
            }

            public void setProfitMoney(BigDecimal profitMoney) {
                this.profitMoney = profitMoney;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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
