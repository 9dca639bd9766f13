/*
 * Pairs a code and message with a DataBean listing member card rows. Each row ties a member's
 * code, name, mobile and level to a service name and code, a price, a discount and an update
 * count. Every type is a mutable holder: setters assign what they are given and getters return it,
 * with no checks, copying or derived values. Object fields start null and numeric fields start at
 * 0 or 0.0, so a partly filled row cannot be told apart from one holding real zero values.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;

public class ImplantCardMemberEntity {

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

        /**
         * Kept by reference and null until set, so callers that iterate it need a null check.
         */
        private List<MemberCardDTOListBean> memberCardDTOList;

        public List<MemberCardDTOListBean> getMemberCardDTOList() {
            return memberCardDTOList;
        }

        public void setMemberCardDTOList(List<MemberCardDTOListBean> memberCardDTOList) {
            this.memberCardDTOList = memberCardDTOList;
        }

        public static class MemberCardDTOListBean {

            /**
             * Identifier kept as a String, so values compare with equals() and may be empty.
             */
            private String id;
            /**
             * The two code fields are separate, and nothing here requires them to match or relates
             * one to the other.
             */
            private String auroraCode;
            private String warehouseAuroraCode;
            private String realName;
            private String memberMobile;
            private String levelName;
            /**
             * Creation time as text; nothing parses or validates it.
             */
            private String createTime;
            private String serviceName;
            /**
             * Stored apart from serviceName; the class does not keep the pair consistent.
             */
            private String serviceCode;
            /**
             * A double, so decimal prices are approximate: 19.9 * 3 yields 59.699999999999996, not
             * 59.7.
             */
            private double accountPrice;
            /**
             * A double defaulting to 0.0; this class fixes no scale or range for it.
             */
            private double discount;
            /**
             * Plain int counter defaulting to 0. Nothing here increments it, so it only reflects
             * what a setter was given.
             */
            private int updateCount;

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

            public String getWarehouseAuroraCode() {
                return warehouseAuroraCode;
            }

            public void setWarehouseAuroraCode(String warehouseAuroraCode) {
                this.warehouseAuroraCode = warehouseAuroraCode;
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

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public double getAccountPrice() {
                return accountPrice;
            }

            public void setAccountPrice(double accountPrice) {
                this.accountPrice = accountPrice;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public int getUpdateCount() {
                return updateCount;
            }

            public void setUpdateCount(int updateCount) {
                this.updateCount = updateCount;
            }
        }
    }
}
