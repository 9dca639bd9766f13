/*
 * Holds the detail of one service charge invoice application: an outer code and msg around a
 * DataBean. The DataBean carries the withdrawal id and countPoundage; the approval time and cause;
 * the invoice status, port type, amount, title, dutyParagraph, content and remark; and the
 * recipient's email, name, mobile, and province, city, area and street address. The fields are
 * independent values with no checks, so a partly filled response leaves Strings null and numbers
 * at 0.
 */
package com.quatetix.mysystem.center.invoice.bean;

public class ServiceApplyRecordDeatailBean {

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

        private String withdrawId;
        /**
         * countPoundage is a primitive int, so it holds whole numbers only and reads 0 when
         * absent; a value such as 12.5 cannot be stored here.
         */
        private int countPoundage;
        /**
         * approvalTime is a primitive long that reads 0 when absent, so a missing time cannot be
         * told apart from a stored 0.
         */
        private long approvalTime;
        /**
         * approvalCause is independent of invoiceStatus here; nothing ties its presence to a
         * particular status code.
         */
        private String approvalCause;
        private String invoiceStatus; //00发票已开 01发票待开 02审核未通过
        /**
         * portType is an uninterpreted String, and no allowed values are defined in this class.
         */
        private String portType;
        /**
         * invoiceMoney is a double, so equality tests on it should allow for rounding; for
         * example, 0.1 + 0.2 == 0.3 is false.
         */
        private double invoiceMoney;
        private String invoiceTitle;
        private String dutyParagraph;
        private String invoiceContent;
        /**
         * remark and the contact fields that follow are each null until set, and nothing here
         * requires any of them.
         */
        private String remark;
        private String userEmail;
        private String userName;
        private String userMobile;
        /**
         * The address is split into province, city, area and userAddress with no combined form;
         * joining them for display is left to the caller.
         */
        private String provinceName;
        private String cityName;
        private String areaName;
        private String userAddress;

        public String getWithdrawId() {
            return withdrawId;
        }

        public void setWithdrawId(String withdrawId) {
            this.withdrawId = withdrawId;
        }

        public int getCountPoundage() {
            return countPoundage;
        }

        public void setCountPoundage(int countPoundage) {
            this.countPoundage = countPoundage;
        }

        public long getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(long approvalTime) {
            this.approvalTime = approvalTime;
        }

        public String getApprovalCause() {
            return approvalCause;
        }

        public void setApprovalCause(String approvalCause) {
            this.approvalCause = approvalCause;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(String invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getPortType() {
            return portType;
        }

        public void setPortType(String portType) {
            this.portType = portType;
        }

        public double getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(double invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public void setDutyParagraph(String dutyParagraph) {
            this.dutyParagraph = dutyParagraph;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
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

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }
    }
}
