/*
 * Holds a message, a code and one nested DataBean with company, contact, bank and license details,
 * all stored as plain Strings. The outer class and DataBean only store values: nothing is
 * validated, parsed or derived, so each getter returns exactly what was set, or null if nothing
 * was. The nested fields can only be reached through getData(), so a caller has to handle a null
 * DataBean before reading any of them.
 */
package com.quatetix.mysystem.bean;

public class CompanyCertificationBean {

    /**
     * Null until setData is called, and the only route to the nested fields.
     */
    private DataBean data;
    private String msg;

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

    /**
     * The code is a String, so checking it against a result value has to be a string comparison
     * with equals, not a numeric one.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Declared after its accessors; field position has no effect on access in Java, so this works
     * exactly like msg and data above.
     */
    private String code;

    /**
     * Static nested class, so a DataBean can be created and filled without an outer instance.
     */
    public static class DataBean {

        private String approvalContent;
        /**
         * Each ...Path field holds a location as plain text, and nothing here checks that it
         * points anywhere.
         */
        private String legalPersonBusinessLicensePath;
        private String contactMobile;
        /**
         * Bank number, bank code and open-account name are separate Strings, and no link between
         * them is enforced.
         */
        private String companyBankNo;
        private String companyName;
        private String companyLegalPerson;
        /**
         * The ID card number and the mobile number are Strings, which keeps leading zeros and any
         * non-digit characters that a numeric type would drop.
         */
        private String contactIdCardNo;
        private String contactRealname;
        private String businessLicensePath;
        private String socialCreditCode;
        private String companyOpenAccountName;
        /**
         * Both license times are raw Strings, so any ordering or expiry check needs parsing
         * elsewhere. A plain string compare orders them correctly only if both use one fixed-width
         * format.
         */
        private String licenseCreateTime;
        private String accountOpenPermitPath;
        private String companyAddress;
        /**
         * The identifier is a String, so compare it with equals, not ==.
         */
        private String id;
        private String licenseOverdueTime;
        private String companyBankCode;

        public String getApprovalContent() {
            return approvalContent;
        }

        public void setApprovalContent(String approvalContent) {
            this.approvalContent = approvalContent;
        }

        public String getLegalPersonBusinessLicensePath() {
            return legalPersonBusinessLicensePath;
        }

        public void setLegalPersonBusinessLicensePath(String legalPersonBusinessLicensePath) {
            this.legalPersonBusinessLicensePath = legalPersonBusinessLicensePath;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getCompanyBankNo() {
            return companyBankNo;
        }

        public void setCompanyBankNo(String companyBankNo) {
            this.companyBankNo = companyBankNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyLegalPerson() {
            return companyLegalPerson;
        }

        public void setCompanyLegalPerson(String companyLegalPerson) {
            this.companyLegalPerson = companyLegalPerson;
        }

        public String getContactIdCardNo() {
            return contactIdCardNo;
        }

        public void setContactIdCardNo(String contactIdCardNo) {
            this.contactIdCardNo = contactIdCardNo;
        }

        public String getContactRealname() {
            return contactRealname;
        }

        public void setContactRealname(String contactRealname) {
            this.contactRealname = contactRealname;
        }

        public String getBusinessLicensePath() {
            return businessLicensePath;
        }

        public void setBusinessLicensePath(String businessLicensePath) {
            this.businessLicensePath = businessLicensePath;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public void setSocialCreditCode(String socialCreditCode) {
            this.socialCreditCode = socialCreditCode;
        }

        public String getCompanyOpenAccountName() {
            return companyOpenAccountName;
        }

        public void setCompanyOpenAccountName(String companyOpenAccountName) {
            this.companyOpenAccountName = companyOpenAccountName;
        }

        public String getLicenseCreateTime() {
            return licenseCreateTime;
        }

        public void setLicenseCreateTime(String licenseCreateTime) {
            this.licenseCreateTime = licenseCreateTime;
        }

        public String getAccountOpenPermitPath() {
            return accountOpenPermitPath;
        }

        public void setAccountOpenPermitPath(String accountOpenPermitPath) {
            this.accountOpenPermitPath = accountOpenPermitPath;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLicenseOverdueTime() {
            return licenseOverdueTime;
        }

        public void setLicenseOverdueTime(String licenseOverdueTime) {
            this.licenseOverdueTime = licenseOverdueTime;
        }

        public String getCompanyBankCode() {
            return companyBankCode;
        }

        public void setCompanyBankCode(String companyBankCode) {
            this.companyBankCode = companyBankCode;
        }
    }
}
