/*
 * Holds a result with a message, a success flag and a list of sale records in a nested static
 * ObjBean, using the same message, flag and list accessors as SubsidyProductBean. Its record has
 * fewer fields, stores prices as double and sale times as String rather than Object. Every
 * accessor stores or returns the value as it is, with no checks.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class TemaiBean {

    private String msg;
    private boolean success;
    /**
     * Null until setObj runs; getObj returns the stored list itself, so changes through it affect
     * this instance.
     */
    private List<ObjBean> obj;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * A separate type from SubsidyProductBean.ObjBean despite the same simple name, so code using
     * both must qualify or import the right one.
     */
    public static class ObjBean {

        private String activeCode;
        private int activeId;
        private String businessId;
        private String id;
        private int isRate;
        private int isUabRate;
        private int isUse;
        /**
         * Prices in this record are double, so fractions are kept, though not every decimal value
         * is exact.
         */
        private double marketPrice;
        private int productClassId;
        /**
         * Plain int with no bounds check; any value, negative included, is stored as given.
         */
        private int residualQuantity;
        private double returnUab;
        private int sales;
        private int shopType;
        private double showPrice;
        /**
         * Sale times are plain Strings, so ordering or comparing them needs parsing first; both
         * start null.
         */
        private String specialSellEndTime;
        /**
         * An int count set separately from residualQuantity; nothing here keeps the two
         * consistent.
         */
        private int specialSellNumber;
        private double specialSellPrice;
        private String specialSellStartTime;
        private String thumbnail;
        private String title;

        /**
         * The accessors are listed in a different order from the fields, but each one still reads
         * or writes only its own field.
         */
        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        /**
         * Returns 0.0 when never set, which cannot be told apart from a stored zero.
         */
        public double getReturnUab() {
            return returnUab;
        }

        public void setReturnUab(double returnUab) {
            this.returnUab = returnUab;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public int getIsUabRate() {
            return isUabRate;
        }

        public void setIsUabRate(int isUabRate) {
            this.isUabRate = isUabRate;
        }

        public int getIsRate() {
            return isRate;
        }

        public void setIsRate(int isRate) {
            this.isRate = isRate;
        }

        public int getResidualQuantity() {
            return residualQuantity;
        }

        public void setResidualQuantity(int residualQuantity) {
            this.residualQuantity = residualQuantity;
        }

        /**
         * A third price alongside marketPrice and specialSellPrice, each stored on its own with no
         * link between them.
         */
        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public String getActiveCode() {
            return activeCode;
        }

        public void setActiveCode(String activeCode) {
            this.activeCode = activeCode;
        }

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getProductClassId() {
            return productClassId;
        }

        public void setProductClassId(int productClassId) {
            this.productClassId = productClassId;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getSpecialSellEndTime() {
            return specialSellEndTime;
        }

        public void setSpecialSellEndTime(String specialSellEndTime) {
            this.specialSellEndTime = specialSellEndTime;
        }

        public int getSpecialSellNumber() {
            return specialSellNumber;
        }

        public void setSpecialSellNumber(int specialSellNumber) {
            this.specialSellNumber = specialSellNumber;
        }

        public double getSpecialSellPrice() {
            return specialSellPrice;
        }

        public void setSpecialSellPrice(double specialSellPrice) {
            this.specialSellPrice = specialSellPrice;
        }

        public String getSpecialSellStartTime() {
            return specialSellStartTime;
        }

        public void setSpecialSellStartTime(String specialSellStartTime) {
            this.specialSellStartTime = specialSellStartTime;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            // Stores the title as given, null included.
            this.title = title;
        }
    }
}
