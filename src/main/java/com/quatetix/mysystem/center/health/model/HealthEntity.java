/*
 * Holds a code, a message and one profile-like data record. The record mixes text fields, status
 * strings, an int role, BigDecimal amounts and a long time. The classes only store and return
 * values, with no checks or derived values. Object fields stay null and numbers stay 0 until they
 * are set.
 */
package com.quatetix.mysystem.center.health.model;

import java.math.BigDecimal;

public class HealthEntity {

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
     * Every field is set and read independently; no setter touches another field or checks a
     * value.
     */
    public static class DataBean {

        private String id;
        private String realName;
        private String memberMobile;
        /**
         * The address is kept as four separate parts and never joined here, so a caller wanting
         * one line must combine them and handle any null part.
         */
        private String provinceName;
        private String cityName;
        private String areaName;
        private String streetAddress;
        /**
         * groupId and groupName are stored separately; nothing keeps them consistent with each
         * other.
         */
        private String groupId;
        private String groupName;
        /**
         * These four status values are strings, not booleans or enums, so callers compare them as
         * text and any spelling the setter receives is kept.
         */
        private String approvalStatus;
        private String isServerPort;
        private String isAllowLz;
        private String signStatus;
        /**
         * An int that reads 0 when never set, which callers cannot tell apart from a real code of
         * 0.
         */
        private int roleCode;
        /**
         * The three amounts are BigDecimal and null until set, so callers must check for null
         * before any arithmetic such as add or compareTo.
         */
        private BigDecimal accountMoney;
        private BigDecimal orderMoney;
        private BigDecimal overdueMoney;
        /**
         * The overdue date is text, while stopTime is a long; the two time fields use different
         * forms, and neither is converted here.
         */
        private String overdueDate;
        /**
         * Stays 0 when never set; no unit is fixed in this class.
         */
        private long stopTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public void setMemberMobile(String memberMobile) {
            this.memberMobile = memberMobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getIsServerPort() {
            return isServerPort;
        }

        public void setIsServerPort(String isServerPort) {
            this.isServerPort = isServerPort;
        }

        public String getIsAllowLz() {
            return isAllowLz;
        }

        public void setIsAllowLz(String isAllowLz) {
            this.isAllowLz = isAllowLz;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public int getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(int roleCode) {
            this.roleCode = roleCode;
        }

        public BigDecimal getAccountMoney() {
            return accountMoney;
        }

        public void setAccountMoney(BigDecimal accountMoney) {
            this.accountMoney = accountMoney;
        }

        public BigDecimal getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(BigDecimal orderMoney) {
            this.orderMoney = orderMoney;
        }

        public BigDecimal getOverdueMoney() {
            return overdueMoney;
        }

        public void setOverdueMoney(BigDecimal overdueMoney) {
            this.overdueMoney = overdueMoney;
        }

        public String getOverdueDate() {
            return overdueDate;
        }

        public void setOverdueDate(String overdueDate) {
            this.overdueDate = overdueDate;
        }

        public long getStopTime() {
            return stopTime;
        }

        public void setStopTime(long stopTime) {
            this.stopTime = stopTime;
        }
    }
}
