/*
 * Holds a response made of a message, a success flag and a list of product entries, where the
 * other envelopes in this package use a code string instead of a success flag. Each product entry
 * carries a title, shop data, several int flags and counts, two times as Strings and four prices
 * as doubles. Accessors only read or write their fields, and no value is checked, derived or
 * copied.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class NewProductBean {

    private String msg;
    /**
     * Primitive boolean, so a response that never set it reads as false, the same as an explicit
     * failure.
     */
    private boolean success;
    /**
     * Null until set, which is distinct from an empty list. The setter stores the caller's list
     * itself.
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
     * One product entry. Fields are independent, and nothing in the accessors relates quantities,
     * flags or prices to one another.
     */
    public static class ObjBean {
        private String title;
        private String shopName;
        private int sales;
        /**
         * This and the other is-prefixed fields are ints, not booleans, so callers compare them
         * against numbers. Nothing here limits them to particular values.
         */
        private int isRemind;
        private int shopType;
        private int isSpecial;
        /**
         * Primitive int that defaults to 0, so a quantity that was never set reads the same as
         * none remaining.
         */
        private int residualQuantity;
        private String id;
        private String thumbnail;
        /**
         * Stored as an int while the prices below are doubles, so a fractional amount cannot be
         * held in this field.
         */
        private int downpayment;
        private int remindNumber;
        private int isRecommend;
        /**
         * A String, while activeId and productClassId are ints, so the identifiers of this entry
         * need different comparisons: equals for this one, == for the int ones.
         */
        private String shopId;
        private int isUabRate;
        private int isAdvance;
        private int produceType;
        private int isRate;
        private int activeId;

        /**
         * Kept as a String, as is specialEndTime. Nothing here parses either value or checks that
         * the start comes before the end.
         */
        private String specialStartTime;
        private String specialEndTime;
        private int productClassId;
        private int isUse;
        /**
         * The four prices default to 0.0 and nothing relates them. For example, no code checks
         * that specialSellPrice is below marketPrice.
         */
        private double spikePrice;
        private double deductiblePrice;
        private double marketPrice;
        private double specialSellPrice;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public int getResidualQuantity() {
            return residualQuantity;
        }

        public void setResidualQuantity(int residualQuantity) {
            this.residualQuantity = residualQuantity;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getDownpayment() {
            return downpayment;
        }

        public void setDownpayment(int downpayment) {
            this.downpayment = downpayment;
        }

        public int getRemindNumber() {
            return remindNumber;
        }

        public void setRemindNumber(int remindNumber) {
            this.remindNumber = remindNumber;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public int getIsUabRate() {
            return isUabRate;
        }

        public void setIsUabRate(int isUabRate) {
            this.isUabRate = isUabRate;
        }

        public int getIsAdvance() {
            return isAdvance;
        }

        public void setIsAdvance(int isAdvance) {
            this.isAdvance = isAdvance;
        }

        public int getProduceType() {
            return produceType;
        }

        public void setProduceType(int produceType) {
            this.produceType = produceType;
        }

        public int getIsRate() {
            return isRate;
        }

        public void setIsRate(int isRate) {
            this.isRate = isRate;
        }

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        public String getSpecialStartTime() {
            return specialStartTime;
        }

        public void setSpecialStartTime(String specialStartTime) {
            this.specialStartTime = specialStartTime;
        }

        public String getSpecialEndTime() {
            return specialEndTime;
        }

        public void setSpecialEndTime(String specialEndTime) {
            this.specialEndTime = specialEndTime;
        }

        public int getProductClassId() {
            return productClassId;
        }

        public void setProductClassId(int productClassId) {
            this.productClassId = productClassId;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public double getSpikePrice() {
            return spikePrice;
        }

        public void setSpikePrice(double spikePrice) {
            this.spikePrice = spikePrice;
        }

        public double getDeductiblePrice() {
            return deductiblePrice;
        }

        public void setDeductiblePrice(double deductiblePrice) {
            this.deductiblePrice = deductiblePrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getSpecialSellPrice() {
            return specialSellPrice;
        }

        public void setSpecialSellPrice(double specialSellPrice) {
            this.specialSellPrice = specialSellPrice;
        }
    }
}
