/*
 * Carries one reply as a status code, a message and a single DataBean record holding bank, amount,
 * status, shop and time fields. The class only stores values: each field is read and written
 * through its own getter and setter, with no checks or conversion, so whatever is set is returned
 * unchanged. Its record matches the one in WithdrawDetailBean, except that this one keeps portType
 * and has no accountingMoney field.
 */
package com.quatetix.mysystem.center.invoice.bean;

/**
 * 开票信息Bean
 */
public class InvoiceInfoBean {

    /**
     * Stays null until setData is called, so readers must check it before reaching into the
     * record.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as a String; the fragments in this package compare their own reply codes with "000000",
     * which needs an exact string match rather than a number.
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
     * Static nested, so it can be created without an enclosing InvoiceInfoBean instance.
     */
    public static class DataBean {

        private String approvalStatus;
        private String executeStatus;
        private String bankName;
        /**
         * Money amounts here are binary doubles, so a value such as 0.1 is held only
         * approximately; round or format them before showing or summing.
         */
        private double withdrawMoney;
        private String accountId;
        private String portType;
        private double serviceCharge;
        private String auroraName;
        /**
         * A primitive long, so an unset time reads as 0 rather than null.
         */
        private long createTime;
        private String bankNo;
        private String id;
        private String auroraCode;

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getExecuteStatus() {
            return executeStatus;
        }

        public void setExecuteStatus(String executeStatus) {
            this.executeStatus = executeStatus;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public double getWithdrawMoney() {
            return withdrawMoney;
        }

        public void setWithdrawMoney(double withdrawMoney) {
            this.withdrawMoney = withdrawMoney;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getPortType() {
            return portType;
        }

        public void setPortType(String portType) {
            this.portType = portType;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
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

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuroraCode() {
            return auroraCode;
        }

        public void setAuroraCode(String auroraCode) {
            this.auroraCode = auroraCode;
        }
    }
}
