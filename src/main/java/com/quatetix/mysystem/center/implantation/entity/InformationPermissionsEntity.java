/*
 * Carries a code and msg pair alongside a nested data object that holds eight approval statuses,
 * each in its own string field. Every member is a plain accessor, so nothing ties a status to the
 * code or message, and no value is checked or converted.
 */
package com.quatetix.mysystem.center.implantation.entity;

public class InformationPermissionsEntity {

    /**
     * Null until setData is called, so reading a status through getData() on a fresh instance
     * throws NullPointerException unless it is checked first.
     */
    private DataBean data;
    private String msg;
    /**
     * code is a String, so a test on it is a text comparison made with equals, not a numeric one.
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
     * Static nested, so it is built with new InformationPermissionsEntity.DataBean() and needs no
     * outer instance.
     */
    public static class DataBean {

        /**
         * Each status is free text with no fixed set of values enforced. The accessors below
         * follow a different order from these fields, so adding a status means adding its field
         * and its getter and setter pair by hand.
         */
        private String bulkCardApprovalStatus;
        private String serviceApprovalStatus;
        private String accountApprovalStatus;
        private String operatorApprovalStatus;
        private String entryMemberApprovalStatus;
        private String replaceRechargeApprovalStatus;
        private String memberCardApprovalStatus;
        private String memberApprovalStatus;

        public String getBulkCardApprovalStatus() {
            return bulkCardApprovalStatus;
        }

        public void setBulkCardApprovalStatus(String bulkCardApprovalStatus) {
            this.bulkCardApprovalStatus = bulkCardApprovalStatus;
        }

        public String getAccountApprovalStatus() {
            return accountApprovalStatus;
        }

        public void setAccountApprovalStatus(String accountApprovalStatus) {
            this.accountApprovalStatus = accountApprovalStatus;
        }

        public String getEntryMemberApprovalStatus() {
            return entryMemberApprovalStatus;
        }

        public void setEntryMemberApprovalStatus(String entryMemberApprovalStatus) {
            this.entryMemberApprovalStatus = entryMemberApprovalStatus;
        }

        public String getServiceApprovalStatus() {
            return serviceApprovalStatus;
        }

        public void setServiceApprovalStatus(String serviceApprovalStatus) {
            this.serviceApprovalStatus = serviceApprovalStatus;
        }

        public String getOperatorApprovalStatus() {
            return operatorApprovalStatus;
        }

        public void setOperatorApprovalStatus(String operatorApprovalStatus) {
            this.operatorApprovalStatus = operatorApprovalStatus;
        }

        public String getMemberCardApprovalStatus() {
            return memberCardApprovalStatus;
        }

        public void setMemberCardApprovalStatus(String memberCardApprovalStatus) {
            this.memberCardApprovalStatus = memberCardApprovalStatus;
        }

        public String getMemberApprovalStatus() {
            return memberApprovalStatus;
        }

        public void setMemberApprovalStatus(String memberApprovalStatus) {
            this.memberApprovalStatus = memberApprovalStatus;
        }

        public String getReplaceRechargeApprovalStatus() {
            return replaceRechargeApprovalStatus;
        }

        public void setReplaceRechargeApprovalStatus(String replaceRechargeApprovalStatus) {
            this.replaceRechargeApprovalStatus = replaceRechargeApprovalStatus;
        }
    }
}
