/*
 * Holds a nested result shape: an outer envelope with a message, a success flag and one payload
 * object, whose payload groups six lists of product records and image/link entries. The types only
 * store values and none validates, converts or derives anything, so every getter hands back
 * exactly what was last stored. The outer class and the two innermost record types are filled
 * through setters, while the payload class has getters only. Two product lists share one record
 * type, the three image lists share another, and one list reuses a record type from the shared
 * bean package.
 */
package com.quatetix.mysystem.home.optimization;

import com.quatetix.mysystem.bean.QuanTumProductBean;

import java.util.List;

/**
 * Fields start at Java defaults: msg and obj are null and success is false. An instance that was
 * never populated therefore reports failure with no payload, and readers should check isSuccess
 * and null-check getObj before descending.
 */
public class OptimizationBean {

    private String msg;
    private ObjBean obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the reference as given, including null, with no trimming or check.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored payload reference, not a copy, so changes made through it are visible to
     * every holder of this bean.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Returns false both after an explicit setSuccess(false) and when the setter was never called,
     * so the two cases cannot be told apart.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Payload container with private fields, no setters and no constructor. Outside this class its
     * lists can only be assigned by reflective field access, and on an instance created with new
     * all six stay null.
     */
    public static class ObjBean {
        /**
         * newProducts and sellWellProducts use the same record type, so code written for one list
         * accepts the other without change.
         */
        private List<SellWellProductsBean> newProducts;
        /**
         * healthyPlayImg, healthyNewImg and healthySellWellImg all hold HealthyPlayImgBean
         * entries; only the field names tell them apart.
         */
        private List<HealthyPlayImgBean> healthyPlayImg;
        private List<HealthyPlayImgBean> healthyNewImg;
        /**
         * Elements here come from the QuanTumProductBean hierarchy rather than
         * SellWellProductsBean, so accessors used on the other product lists do not carry over to
         * this one.
         */
        private List<QuanTumProductBean.ObjBean.ListBean> manyProducts;
        private List<SellWellProductsBean> sellWellProducts;
        private List<HealthyPlayImgBean> healthySellWellImg;

        /**
         * Each getter returns the live list or null. Adding or removing through the returned list
         * changes this payload, and an absent list arrives as null, not as an empty list.
         */
        public List<SellWellProductsBean> getNewProducts() {
            return newProducts;
        }

        public List<HealthyPlayImgBean> getHealthyNewImg() {
            return healthyNewImg;
        }

        public List<HealthyPlayImgBean> getHealthyPlayImg() {
            return healthyPlayImg;
        }

        public List<QuanTumProductBean.ObjBean.ListBean> getManyProducts() {
            return manyProducts;
        }

        public List<SellWellProductsBean> getSellWellProducts() {
            return sellWellProducts;
        }

        public List<HealthyPlayImgBean> getHealthySellWellImg() {
            return healthySellWellImg;
        }

        /**
         * Flat product record with a setter per field and no logic, so consistency between related
         * fields, such as residualQuantity against sales, is not checked here.
         */
        public static class SellWellProductsBean {

            private int activeId;
            /**
             * Typed as Object, so it keeps whatever is assigned, whether a String, a number or
             * null. Callers must test the runtime type before casting, since a wrong cast throws
             * ClassCastException. The same holds for the payment and special-sell time fields.
             */
            private Object createTime;
            /**
             * Prices are double, so arithmetic on them is binary floating point. For example, 0.1
             * + 0.2 evaluates to 0.30000000000000004, which matters when summing or comparing
             * these values.
             */
            private double deductiblePrice;
            private int downpayment;
            private int frontShow;
            private int giveNumber;
            private String id;
            /**
             * The is-prefixed fields are int, not boolean, so any int is accepted and nothing
             * restricts them to 0 or 1. A test like getIsSpecial() == 1 gives a different answer
             * from != 0 when a value such as 2 is stored.
             */
            private int isAdvance;
            private int isRate;
            private int isRecommend;
            private int isRemind;
            private int isSpecial;
            private int isUabRate;
            private int isUse;
            private double marketPrice;
            private double orderGoodsPrice;
            private Object paymentBeginTime;
            private Object paymentEndTime;
            private int produceType;
            private int productClassId;
            private int productSubsidyQuantity;
            private int remindNumber;
            /**
             * residualQuantity, sales and the subsidy counts are signed int with no range check,
             * so negatives are accepted. Arithmetic on them wraps: Integer.MAX_VALUE + 1 becomes
             * Integer.MIN_VALUE.
             */
            private int residualQuantity;
            private int returnUab;
            private int sales;
            /**
             * shopId is a String while shopType is an int; like every field in this record, both
             * are kept exactly as set.
             */
            private String shopId;
            private String shopName;
            private int shopType;
            /**
             * Unlike the Object-typed special-sell times, specialStartTime and specialEndTime are
             * Strings held as given with no parsing; each reads null until set.
             */
            private String specialEndTime;
            private Object specialSellEndTime;
            private  double specialSellPrice;
            private Object specialSellStartTime;
            private String specialStartTime;
            private double spikePrice;
            private int subsidyQuantity;
            private String thumbnail;
            private String title;

            public int getFrontShow() {
                return frontShow;
            }

            public void setFrontShow(int frontShow) {
                this.frontShow = frontShow;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public double getDeductiblePrice() {
                return deductiblePrice;
            }

            public void setDeductiblePrice(double deductiblePrice) {
                this.deductiblePrice = deductiblePrice;
            }

            public int getDownpayment() {
                return downpayment;
            }

            public void setDownpayment(int downpayment) {
                this.downpayment = downpayment;
            }

            public int getGiveNumber() {
                return giveNumber;
            }

            public void setGiveNumber(int giveNumber) {
                this.giveNumber = giveNumber;
            }

            public int getIsAdvance() {
                return isAdvance;
            }

            public void setIsAdvance(int isAdvance) {
                this.isAdvance = isAdvance;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public Object getPaymentBeginTime() {
                return paymentBeginTime;
            }

            public void setPaymentBeginTime(Object paymentBeginTime) {
                this.paymentBeginTime = paymentBeginTime;
            }

            public Object getPaymentEndTime() {
                return paymentEndTime;
            }

            public void setPaymentEndTime(Object paymentEndTime) {
                this.paymentEndTime = paymentEndTime;
            }

            public int getProductClassId() {
                return productClassId;
            }

            public void setProductClassId(int productClassId) {
                this.productClassId = productClassId;
            }

            public int getProductSubsidyQuantity() {
                return productSubsidyQuantity;
            }

            public void setProductSubsidyQuantity(int productSubsidyQuantity) {
                this.productSubsidyQuantity = productSubsidyQuantity;
            }

            public int getRemindNumber() {
                return remindNumber;
            }

            public void setRemindNumber(int remindNumber) {
                this.remindNumber = remindNumber;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public String getSpecialEndTime() {
                return specialEndTime;
            }

            public void setSpecialEndTime(String specialEndTime) {
                this.specialEndTime = specialEndTime;
            }

            public Object getSpecialSellEndTime() {
                return specialSellEndTime;
            }

            public void setSpecialSellEndTime(Object specialSellEndTime) {
                this.specialSellEndTime = specialSellEndTime;
            }

            public Object getSpecialSellStartTime() {
                return specialSellStartTime;
            }

            public void setSpecialSellStartTime(Object specialSellStartTime) {
                this.specialSellStartTime = specialSellStartTime;
            }

            public String getSpecialStartTime() {
                return specialStartTime;
            }

            public void setSpecialStartTime(String specialStartTime) {
                this.specialStartTime = specialStartTime;
            }

            public int getSubsidyQuantity() {
                return subsidyQuantity;
            }

            public void setSubsidyQuantity(int subsidyQuantity) {
                this.subsidyQuantity = subsidyQuantity;
            }

            public int getIsUse() {
                return isUse;
            }

            public void setIsUse(int isUse) {
                this.isUse = isUse;
            }

            public int getIsRate() {
                return isRate;
            }

            public void setIsRate(int isRate) {
                this.isRate = isRate;
            }

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public int getReturnUab() {
                return returnUab;
            }

            public void setReturnUab(int returnUab) {
                this.returnUab = returnUab;
            }

            public int getActiveId() {
                return activeId;
            }

            public void setActiveId(int activeId) {
                this.activeId = activeId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public int getIsUabRate() {
                return isUabRate;
            }

            public void setIsUabRate(int isUabRate) {
                this.isUabRate = isUabRate;
            }

            public int getResidualQuantity() {
                return residualQuantity;
            }

            public void setResidualQuantity(int residualQuantity) {
                this.residualQuantity = residualQuantity;
            }

            public int getIsSpecial() {
                return isSpecial;
            }

            public void setIsSpecial(int isSpecial) {
                this.isSpecial = isSpecial;
            }

            public int getIsRemind() {
                return isRemind;
            }

            public void setIsRemind(int isRemind) {
                this.isRemind = isRemind;
            }

            public double getOrderGoodsPrice() {
                return orderGoodsPrice;
            }

            public void setOrderGoodsPrice(double orderGoodsPrice) {
                this.orderGoodsPrice = orderGoodsPrice;
            }

            public double getSpikePrice() {
                return spikePrice;
            }

            public void setSpikePrice(double spikePrice) {
                this.spikePrice = spikePrice;
            }

            /**
             * id is a String while activeId and productClassId are int, so comparisons need equals
             * for id and == for the numeric identifiers.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getProduceType() {
                return produceType;
            }

            public void setProduceType(int produceType) {
                this.produceType = produceType;
            }

            public double getSpecialSellPrice() {
                return specialSellPrice;
            }

            public void setSpecialSellPrice(double specialSellPrice) {
                this.specialSellPrice = specialSellPrice;
            }
        }

        /**
         * Entry type for the three image lists: a picture, a title and link data. Its int linkType
         * and type codes pass through the setters unvalidated, so any int is accepted.
         */
        public static class HealthyPlayImgBean {

            /**
             * link and linkAddress are separate String fields with no rule tying them together;
             * either, both or neither may be set.
             */
            private String link;
            private String linkAddress;
            private int linkType;
            private String picture;
            private String title;
            private int type;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                // Stores the code as given, so callers that branch on type see 0 for an entry
                // whose type was never set.
                this.type = type;
            }
        }
    }
}
