/*
 * Maps a reply with a code and one data block about a member: real name, mobile, id, province,
 * city, area and street address, a wdxtMoney amount, an auroraCode and an approval status.
 */
package com.quatetix.mysystem.bean;

public class CreditInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realName;
        private String memberMibile;
        private String id;
        /**
         * The address is stored in four parts; to show one line, join province, city, area and
         * street in that order.
         */
        private String streetAddress;
        private String provinceName;
        private String wdxtMoney;
        private String auroraCode;
        private String cityName;
        private String areaName;
        /**
         * Approval status and wdxtMoney are both strings, so any check or sum needs parsing first.
         */
        private String approvalStatus;

        public String getRealName() {
            return realName;
        }

        public String getMemberMibile() {
            return memberMibile;
        }

        public String getId() {
            return id;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getWdxtMoney() {
            return wdxtMoney;
        }

        public String getAuroraCode() {
            return auroraCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }
    }
}
