/*
 * Holds one withdrawal-detail reply as a status code, a message and one DataBean with the shop,
 * bank, amount, status and time fields of a single withdrawal. It only stores values, and the
 * getters return exactly what the setters were given. Its record mirrors the one in
 * InvoiceInfoBean, but it adds accountingMoney and drops portType.
 */
package com.quatetix.mysystem.center.invoice.bean;

/**
 * 提现详情
 */
public class WithdrawDetailBean {

    /**
     * Null until setData runs; nothing here fills it with a default record.
     */
    private DataBean data;
    private String msg;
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
     * Static nested, so it can be built on its own without an outer WithdrawDetailBean.
     */
    public static class DataBean {

        private String approvalStatus;//审批状态
        private String executeStatus;//执行状态
        private String bankName;  //银行名称  银行卡提现字段
        /**
         * withdrawMoney, serviceCharge and accountingMoney are primitive doubles, so an absent
         * value reads as 0.0 and cannot be told apart from a real zero amount.
         */
        private double withdrawMoney; //提现金额
        private String accountId;//用户 id
        private double serviceCharge; //手续费
        private String auroraName;//店名
        /**
         * A plain long with no unit conversion here; when unset it is 0.
         */
        private long createTime; //提现时间
        /**
         * Stored as given and not derived from withdrawMoney and serviceCharge here: withdrawMoney
         * 100.0 with serviceCharge 2.0 does not make this 98.0 unless the setter receives 98.0.
         */
        private double accountingMoney;//实际到账金额
        /**
         * Held as a String, so any leading zeros or separators in the card number are kept
         * exactly.
         */
        private String bankNo;//银行卡号
        private String id; //提现单号
        private String auroraCode; //店铺编号

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public double getAccountingMoney() {
            return accountingMoney;
        }

        public void setAccountingMoney(double accountingMoney) {
            this.accountingMoney = accountingMoney;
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
