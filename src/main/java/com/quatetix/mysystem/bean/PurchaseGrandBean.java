/*
 * Holds a response made of a message, a success flag and a list of ObjBean product records. Each
 * getter and setter reads or writes exactly one field, with no validation, copying or derived
 * values. Prices, counts and is-prefixed fields are mostly int, one price is double, and several
 * time fields are Object. A caller reaches records through getObj and should check success and
 * null before iterating.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class PurchaseGrandBean {

    /**
     * Null until setMsg is called.
     */
    private String msg;
    /**
     * Primitive boolean, so an unset flag reads false, the same as an explicit failure.
     */
    private boolean success;
    /**
     * The getter returns the stored list reference itself, or null if never set, so callers must
     * check before looping.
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
     * Static nested product record with about thirty-six fields and one plain accessor pair each.
     * Nothing ties fields together: no getter computes or checks one value from another.
     */
    public static class ObjBean {

        /**
         * Primitive int, so an unset id reads 0.
         */
        private int activeId;
        /**
         * Object, so any runtime type may be stored and callers must check before formatting it as
         * a time.
         */
        private Object createTime;
        /**
         * Held as int, so only whole values fit, unlike orderGoodsPrice, which is a double.
         */
        private int deductiblePrice;
        private int downpayment;
        private int giveNumber;
        private String id;
        /**
         * The is-prefixed members are int, not boolean, and nothing here limits them to 0 or 1, so
         * any int set is kept as is.
         */
        private int isAdvance;
        private int isRate;
        private int isRecommend;
        private int isRemind;
        private int isSpecial;
        private int isUabRate;
        private int isUse;
        /**
         * Whole numbers only; compare with orderGoodsPrice before mixing the two in arithmetic.
         */
        private int marketPrice;
        /**
         * The only floating-point price in the record, so sums mixing it with the int prices
         * become double.
         */
        private double orderGoodsPrice;
        /**
         * Payment begin and end times are Object, so their shape depends on whatever was assigned.
         */
        private Object paymentBeginTime;
        private Object paymentEndTime;
        private int produceType;
        private int productClassId;
        private int productSubsidyQuantity;
        private int remindNumber;
        /**
         * Primitive int, so it reads 0 when never set; nothing stops a negative value.
         */
        private int residualQuantity;
        private int returnUab;
        private int sales;
        /**
         * Shop id and name are String while shopType is int, so the three are not one type.
         */
        private String shopId;
        private String shopName;
        private int shopType;
        /**
         * specialEndTime and specialStartTime are String while the specialSell times are Object,
         * so the two pairs need different handling.
         */
        private String specialEndTime;
        private Object specialSellEndTime;
        private int specialSellPrice;
        private Object specialSellStartTime;
        private String specialStartTime;
        /**
         * Whole-number price like marketPrice and specialSellPrice.
         */
        private int spikePrice;
        private int subsidyQuantity;
        /**
         * Stored exactly as given; nothing here builds or checks a full address from it.
         */
        private String thumbnail;
        private String title;

        /**
         * The accessors come before the field they use, which Java allows. The element type is
         * borrowed from ProdctPropertyBean's nested class, so any change to that class changes
         * this record's shape.
         */
        public List<ProdctPropertyBean.ObjBean.ListChildBean> getListChild() {
            return listChild;
        }

        public void setListChild(List<ProdctPropertyBean.ObjBean.ListChildBean> listChild) {
            this.listChild = listChild;
        }

        /**
         * Null until setListChild runs; the getter returns this reference directly, not a copy.
         */
        private List<ProdctPropertyBean.ObjBean.ListChildBean> listChild;

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public int getDeductiblePrice() {
            return deductiblePrice;
        }

        public void setDeductiblePrice(int deductiblePrice) {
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns int, not boolean, so callers must compare it against a value rather than test it
         * directly.
         */
        public int getIsAdvance() {
            return isAdvance;
        }

        public void setIsAdvance(int isAdvance) {
            this.isAdvance = isAdvance;
        }

        public int getIsRate() {
            return isRate;
        }

        public void setIsRate(int isRate) {
            this.isRate = isRate;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(int isSpecial) {
            this.isSpecial = isSpecial;
        }

        public int getIsUabRate() {
            return isUabRate;
        }

        public void setIsUabRate(int isUabRate) {
            this.isUabRate = isUabRate;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        /**
         * Returns the double as stored, with no rounding or currency formatting.
         */
        public double getOrderGoodsPrice() {
            return orderGoodsPrice;
        }

        public void setOrderGoodsPrice(double orderGoodsPrice) {
            this.orderGoodsPrice = orderGoodsPrice;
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

        public int getProduceType() {
            return produceType;
        }

        public void setProduceType(int produceType) {
            this.produceType = produceType;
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

        public int getResidualQuantity() {
            return residualQuantity;
        }

        public void setResidualQuantity(int residualQuantity) {
            this.residualQuantity = residualQuantity;
        }

        public int getReturnUab() {
            return returnUab;
        }

        public void setReturnUab(int returnUab) {
            this.returnUab = returnUab;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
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

        public int getSpecialSellPrice() {
            return specialSellPrice;
        }

        public void setSpecialSellPrice(int specialSellPrice) {
            this.specialSellPrice = specialSellPrice;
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

        public int getSpikePrice() {
            return spikePrice;
        }

        public void setSpikePrice(int spikePrice) {
            this.spikePrice = spikePrice;
        }

        public int getSubsidyQuantity() {
            return subsidyQuantity;
        }

        public void setSubsidyQuantity(int subsidyQuantity) {
            this.subsidyQuantity = subsidyQuantity;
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
            this.title = title;
        }
    }
}
