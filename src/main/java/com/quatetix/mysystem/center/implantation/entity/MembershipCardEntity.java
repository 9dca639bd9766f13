/*
 * Carries a code, a msg and one nested data object that gathers several groups of fields in a flat
 * layout: a name, code, address, level, time, count and amount set, a card set, a bulk set, a
 * warehouse set, and a flush time with a run status. All groups share the one DataBean, so a
 * single instance can hold values for every group at once. The class only stores and returns
 * values, and no member computes, converts or checks anything.
 */
package com.quatetix.mysystem.center.implantation.entity;

public class MembershipCardEntity {

    private String code;
    /**
     * Null until setData is called, so getData() must be checked before any field is read from it.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
     * Static nested, so it is built with new MembershipCardEntity.DataBean() and needs no outer
     * instance; unset strings stay null, the ints stay 0 and accountPrice stays 0.0.
     */
    public static class DataBean {

        /**
         * promptMsg is separate from the outer msg, and nothing here copies one into the other.
         */
        private String promptMsg;

        private String realName;

        private String auroraCode;

        private String areaName;

        private String provinceName;

        private String cityName;

        private String streetAddress;

        /**
         * duoToTime and the other time fields are plain strings with no format or time zone
         * applied, so comparing them as times needs parsing by the caller.
         */
        private String duoToTime;

        private String levelName;

        private String createTime;

        /**
         * Starts at 0, so an unset remainNum cannot be told apart from a real zero.
         */
        private int remainNum;

        /**
         * accountPrice is a double, unlike the String prices in EntryOrderEntity, so a value such
         * as 0.1 is held only approximately; the getter returns it unrounded.
         */
        private double accountPrice;

        //会员卡
        private String cardRealName;

        /**
         * cardAuroraCode, like cardRealName above it, is kept apart from the general auroraCode
         * and realName, and setting one pair never updates the other.
         */
        private String cardAuroraCode;

        private String cardCreateTime;

        //批发
        private String bulkAuroraCode;
        /**
         * The bulk set keeps its own name, code and create time plus a phone and a company name,
         * and none of these are linked to the card or general fields.
         */
        private String bulkRealName;
        private String bulkPhone;
        private String bulkCompanyName;
        private String bulkCreateTime;

        //仓库
        private String warehouseAuroraCode;
        /**
         * The warehouse set names its contact number warehouseMobile while the bulk set uses
         * bulkPhone; both are plain strings with no format check.
         */
        private String warehouseMobile;
        private String warehouseRealName;

        private String flushTime;
        /**
         * runStatus is a bare int with no named values or range check here, so an unset one reads
         * as 0.
         */
        private int runStatus;


        public String getBulkAuroraCode() {
            return bulkAuroraCode;
        }

        public void setBulkAuroraCode(String bulkAuroraCode) {
            this.bulkAuroraCode = bulkAuroraCode;
        }

        public String getBulkRealName() {
            return bulkRealName;
        }

        public void setBulkRealName(String bulkRealName) {
            this.bulkRealName = bulkRealName;
        }

        public String getBulkPhone() {
            return bulkPhone;
        }

        public void setBulkPhone(String bulkPhone) {
            this.bulkPhone = bulkPhone;
        }

        public String getBulkCompanyName() {
            return bulkCompanyName;
        }

        public void setBulkCompanyName(String bulkCompanyName) {
            this.bulkCompanyName = bulkCompanyName;
        }

        public String getBulkCreateTime() {
            return bulkCreateTime;
        }

        public void setBulkCreateTime(String bulkCreateTime) {
            this.bulkCreateTime = bulkCreateTime;
        }

        public int getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(int runStatus) {
            this.runStatus = runStatus;
        }

        public double getAccountPrice() {
            return accountPrice;
        }

        public void setAccountPrice(double accountPrice) {
            this.accountPrice = accountPrice;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAuroraCode() {
            return auroraCode;
        }

        public void setAuroraCode(String auroraCode) {
            this.auroraCode = auroraCode;
        }

        public String getCardAuroraCode() {
            return cardAuroraCode;
        }

        public void setCardAuroraCode(String cardAuroraCode) {
            this.cardAuroraCode = cardAuroraCode;
        }

        public String getCardCreateTime() {
            return cardCreateTime;
        }

        public void setCardCreateTime(String cardCreateTime) {
            this.cardCreateTime = cardCreateTime;
        }

        public String getFlushTime() {
            return flushTime;
        }

        public void setFlushTime(String flushTime) {
            this.flushTime = flushTime;
        }

        public String getCardRealName() {
            return cardRealName;
        }

        public void setCardRealName(String cardRealName) {
            this.cardRealName = cardRealName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDuoToTime() {
            return duoToTime;
        }

        public void setDuoToTime(String duoToTime) {
            this.duoToTime = duoToTime;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getPromptMsg() {
            return promptMsg;
        }

        public void setPromptMsg(String promptMsg) {
            this.promptMsg = promptMsg;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }

        public String getWarehouseAuroraCode() {
            return warehouseAuroraCode;
        }

        public void setWarehouseAuroraCode(String warehouseAuroraCode) {
            this.warehouseAuroraCode = warehouseAuroraCode;
        }

        public String getWarehouseMobile() {
            return warehouseMobile;
        }

        public void setWarehouseMobile(String warehouseMobile) {
            this.warehouseMobile = warehouseMobile;
        }

        public String getWarehouseRealName() {
            return warehouseRealName;
        }

        /**
         * Like every setter here, this overwrites the field with no null or blank check, so
         * passing null clears a value set earlier.
         */
        public void setWarehouseRealName(String warehouseRealName) {
            this.warehouseRealName = warehouseRealName;
        }
    }
}
