/*
 * Holds a response envelope of a data payload, a message and a code. The payload carries two
 * separate lists of withdrawal records: one of supply-port records and one of server-port records.
 * Both record classes declare the same eleven fields with the same types and accessors, so a
 * change to the shape of one list usually needs the same change in the other. Every accessor only
 * reads or writes its own field. Nothing validates, copies or derives a value, so lists handed to
 * the setters are stored and returned as the same references.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

/**
 * Top-level holder whose three fields are null until set. A caller reading getData() on a fresh
 * instance gets null and must check for it before walking into either list.
 */
public class IssueRecordBean {

    private DataBean data;
    private String msg;
    /**
     * The code is kept as a String rather than a number, so checks against it must use string
     * equality (equals), not ==.
     */
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Both lists start null and stay null unless a setter is called. An absent list and an empty
     * list are therefore different states that a reader has to handle separately.
     */
    public static class DataBean {
        private List<SupplyPortWithdrawDTOListBean> supplyPortWithdrawDTOList;
        private List<ServerPortWithdrawDTOListBean> serverPortWithdrawDTOList;

        public List<SupplyPortWithdrawDTOListBean> getSupplyPortWithdrawDTOList() {
            return supplyPortWithdrawDTOList;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes the caller makes to
         * that list show through getSupplyPortWithdrawDTOList().
         */
        public void setSupplyPortWithdrawDTOList(List<SupplyPortWithdrawDTOListBean> supplyPortWithdrawDTOList) {
            this.supplyPortWithdrawDTOList = supplyPortWithdrawDTOList;
        }

        public List<ServerPortWithdrawDTOListBean> getServerPortWithdrawDTOList() {
            return serverPortWithdrawDTOList;
        }

        public void setServerPortWithdrawDTOList(List<ServerPortWithdrawDTOListBean> serverPortWithdrawDTOList) {
            this.serverPortWithdrawDTOList = serverPortWithdrawDTOList;
        }

        /**
         * One withdrawal entry in the supply-port list. Each field is set and read independently,
         * and no accessor checks a value or relates one field to another.
         */
        public static class SupplyPortWithdrawDTOListBean {
            private String accountId;
            /**
             * Typed Object, as are approvalTime and remark, so whatever value is set comes back
             * untyped. A reader must test its runtime type before casting, and it may also be
             * null.
             */
            private Object accountingTime;
            /**
             * Kept apart from executeStatus. No code here keeps the approval and execution
             * statuses consistent with each other.
             */
            private String approvalStatus;
            private Object approvalTime;
            private String auroraCode;
            private String auroraName;
            /**
             * Primitive long that defaults to 0 when never set, so an unset time cannot be told
             * apart from an explicit 0. MemberBean and PersonCulsterBean keep their createTime as
             * a String instead.
             */
            private long createTime;
            private String executeStatus;
            private String id;
            private Object remark;
            /**
             * Primitive double that defaults to 0.0, so an amount that was never set reads the
             * same as a zero withdrawal.
             */
            private double withdrawMoney;

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getAuroraName() {
                return auroraName;
            }

            public void setAuroraName(String auroraName) {
                this.auroraName = auroraName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getExecuteStatus() {
                return executeStatus;
            }

            public void setExecuteStatus(String executeStatus) {
                this.executeStatus = executeStatus;
            }

            public Object getAccountingTime() {
                return accountingTime;
            }

            public void setAccountingTime(Object accountingTime) {
                this.accountingTime = accountingTime;
            }

            public Object getApprovalTime() {
                return approvalTime;
            }

            public void setApprovalTime(Object approvalTime) {
                this.approvalTime = approvalTime;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getWithdrawMoney() {
                return withdrawMoney;
            }

            public void setWithdrawMoney(double withdrawMoney) {
                this.withdrawMoney = withdrawMoney;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }
        }

        /**
         * Declares the same fields as the supply-port record, but as its own type. An entry of one
         * kind cannot go into the other list without copying each field across.
         */
        public static class ServerPortWithdrawDTOListBean {
            private String accountId;
            private Object accountingTime;
            private String approvalStatus;
            private Object approvalTime;
            private String auroraCode;
            private String auroraName;
            /**
             * Long with a default of 0, the same as in the supply-port record, so both lists order
             * and compare times the same way.
             */
            private long createTime;
            private String executeStatus;
            private String id;
            private Object remark;
            /**
             * Defaults to 0.0 when never set, the same as in the supply-port record.
             */
            private double withdrawMoney;

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getAuroraName() {
                return auroraName;
            }

            public void setAuroraName(String auroraName) {
                this.auroraName = auroraName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getExecuteStatus() {
                return executeStatus;
            }

            public void setExecuteStatus(String executeStatus) {
                this.executeStatus = executeStatus;
            }

            public Object getAccountingTime() {
                return accountingTime;
            }

            public void setAccountingTime(Object accountingTime) {
                this.accountingTime = accountingTime;
            }

            public Object getApprovalTime() {
                return approvalTime;
            }

            public void setApprovalTime(Object approvalTime) {
                this.approvalTime = approvalTime;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getWithdrawMoney() {
                return withdrawMoney;
            }

            public void setWithdrawMoney(double withdrawMoney) {
                this.withdrawMoney = withdrawMoney;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }
        }
    }
}
