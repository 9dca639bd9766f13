/*
 * Holds a reply made of a code, a message and a nested data part, which in turn holds one account
 * record and a list of bank records. Each level is a bare getter/setter holder with no logic, so
 * values go in and come out unchanged: nothing is checked, copied or defaulted, and every field
 * stays null until its setter runs. Callers reach account details through
 * getData().getAccountInfo() and bank entries through getData().getBankList(), checking each step
 * for null because no level creates its child.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class AuthenticationInformationBean {

    /**
     * Nested payload; null until setData is called, so callers must check it before reading any
     * account or bank value.
     */
    private DataBean data;
    /**
     * Status code is kept as text; the class compares it to nothing, so any meaning of its values
     * lies with the caller.
     */
    private String code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference itself, so later changes made through that DataBean show through
     * getData.
     */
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
     * Groups one account record with a list of bank records; the two are set independently and
     * either may be null.
     */
    public static class DataBean {

        private AccountInfoBean accountInfo;
        /**
         * Holds the caller's own list, not a copy; adding to or clearing that list elsewhere
         * changes what getBankList returns.
         */
        private List<BankListBean> bankList;

        public AccountInfoBean getAccountInfo() {
            return accountInfo;
        }

        /**
         * Replaces the account record outright; the bank list is left as it was.
         */
        public void setAccountInfo(AccountInfoBean accountInfo) {
            this.accountInfo = accountInfo;
        }

        /**
         * Returns null rather than an empty list when nothing was set.
         */
        public List<BankListBean> getBankList() {
            return bankList;
        }

        public void setBankList(List<BankListBean> bankList) {
            this.bankList = bankList;
        }

        /**
         * Account record in which every value is kept as a string or as Object, so times, status
         * and ids arrive unparsed and callers convert them as needed.
         */
        public static class AccountInfoBean {

            /**
             * Time values are strings in whatever form they were set; no format is enforced here.
             */
            private String createTime;
            private String financeAccountId;
            private String validityTime;
            private String idCardNo;
            private String approvalTime;
            /**
             * Status is free text; no set of allowed values is checked.
             */
            private String approvalStatus;
            private String alipayAccount;
            private String accountId;
            private String accountMobile;
            /**
             * The Object-typed fields accept a value of any type, so reading them needs an
             * instanceof check or a cast by the caller.
             */
            private Object cardImg1Id;
            private Object cardImg2Id;
            private String auroraCode;
            private String realname;
            private Object messageCode;
            private Object cardImg1Path;
            private Object cardImg2Path;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFinanceAccountId() {
                return financeAccountId;
            }

            public void setFinanceAccountId(String financeAccountId) {
                this.financeAccountId = financeAccountId;
            }

            public String getValidityTime() {
                return validityTime;
            }

            public void setValidityTime(String validityTime) {
                this.validityTime = validityTime;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getApprovalTime() {
                return approvalTime;
            }

            public void setApprovalTime(String approvalTime) {
                this.approvalTime = approvalTime;
            }

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getAlipayAccount() {
                return alipayAccount;
            }

            public void setAlipayAccount(String alipayAccount) {
                this.alipayAccount = alipayAccount;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getAccountMobile() {
                return accountMobile;
            }

            public void setAccountMobile(String accountMobile) {
                this.accountMobile = accountMobile;
            }

            public Object getCardImg1Id() {
                return cardImg1Id;
            }

            public void setCardImg1Id(Object cardImg1Id) {
                this.cardImg1Id = cardImg1Id;
            }

            public Object getCardImg2Id() {
                return cardImg2Id;
            }

            public void setCardImg2Id(Object cardImg2Id) {
                this.cardImg2Id = cardImg2Id;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public Object getMessageCode() {
                return messageCode;
            }

            public void setMessageCode(Object messageCode) {
                this.messageCode = messageCode;
            }

            public Object getCardImg1Path() {
                return cardImg1Path;
            }

            public void setCardImg1Path(Object cardImg1Path) {
                this.cardImg1Path = cardImg1Path;
            }

            public Object getCardImg2Path() {
                return cardImg2Path;
            }

            public void setCardImg2Path(Object cardImg2Path) {
                this.cardImg2Path = cardImg2Path;
            }
        }

        /**
         * One bank entry; several of these are held in DataBean's bank list.
         */
        public static class BankListBean {

            /**
             * Account number is a string, so leading zeros and long digit runs survive without
             * numeric overflow.
             */
            private String bankAcountNo;
            private String bankAddress;
            private String bankCode;
            private String bankName;
            private String createTime;
            private String id;
            /**
             * Flag held as text rather than boolean; the class does not interpret it.
             */
            private String isFreeze;
            /**
             * Path stored as given; nothing here resolves or checks it.
             */
            private String bankLogoPath;

            public String getBankAcountNo() {
                return bankAcountNo;
            }

            public void setBankAcountNo(String bankAcountNo) {
                this.bankAcountNo = bankAcountNo;
            }

            public String getBankAddress() {
                return bankAddress;
            }

            public void setBankAddress(String bankAddress) {
                this.bankAddress = bankAddress;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsFreeze() {
                return isFreeze;
            }

            public void setIsFreeze(String isFreeze) {
                this.isFreeze = isFreeze;
            }

            public String getBankLogoPath() {
                return bankLogoPath;
            }

            public void setBankLogoPath(String bankLogoPath) {
                this.bankLogoPath = bankLogoPath;
            }
        }
    }
}
