/*
 * Holds a member-card reply as plain getters and setters: a code and msg envelope around a data
 * object whose list holds the card entries. Nothing here checks or converts values. Every field is
 * read and written as stored, and nested lists are kept by reference.
 */
package com.quatetix.mysystem.center.myservice;

import java.util.List;

public class MemberCardEntity {

    /**
     * The status code is kept as text, so any comparison against it is a string comparison.
     */
    private String code;
    private String msg;
    /**
     * getData returns null until this is set.
     */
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
     * Wrapper level between the envelope and the card list; it holds only that list, which is null
     * until set.
     */
    public static class DataBean {

        private List<CardListDTOListBean> cardListDTOList;

        /**
         * Returns the stored list itself, so edits made through it change this object.
         */
        public List<CardListDTOListBean> getCardListDTOList() {
            return cardListDTOList;
        }

        public void setCardListDTOList(List<CardListDTOListBean> cardListDTOList) {
            this.cardListDTOList = cardListDTOList;
        }

        /**
         * One card entry; every field is a string except runStatus.
         */
        public static class CardListDTOListBean {

            private String realName;
            private String levelName;
            private String memberMobile;
            private String auroraCode;
            private String companyName;
            private String createTime;
            /**
             * The only numeric field, so it reads 0 rather than null when never set.
             */
            private int runStatus;
            /**
             * Both amounts are text, so any arithmetic needs parsing first.
             */
            private String totalMoney;
            private String money;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public void setMemberMobile(String memberMobile) {
                this.memberMobile = memberMobile;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
