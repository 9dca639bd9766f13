/*
 * Holds a reply made of a success flag, a message and a list of item records. The success flag is
 * a primitive boolean, so an unset flag reads as false and matches an explicit failure. Each item
 * record is a bare holder mixing ints for flags and counts, doubles for most prices, strings for
 * ids, names and some times, and Object for payment and special-sale times. Nothing is validated
 * or derived, so callers read each field and convert it themselves.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class CommodityAuditBean {

    private String msg;
    /**
     * Primitive boolean that defaults to false, so a reply whose success was never set looks like
     * a failure.
     */
    private boolean success;
    /**
     * Stored list reference, not a copy; null until setObj runs.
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
     * One item record; every int and double field reads 0 when unset, so a real zero price or
     * count cannot be told apart from a missing one.
     */
    public static class ObjBean {

        /**
         * Creation time is a string in whatever form it was set; no parsing happens here.
         */
        private String createTime;
        private int activeId;
        /**
         * deductiblePrice and downpayment are ints while marketPrice, specialSellPrice and
         * spikePrice are doubles, so these two hold whole numbers only and cannot store a
         * fractional amount.
         */
        private int deductiblePrice;
        private int downpayment;
        private String id;
        /**
         * The flags from isAdvance to isUse are ints, not booleans; the class does not limit them
         * to 0 and 1, so any int is accepted.
         */
        private int isAdvance;
        private int isRate;
        private int isRecommend;
        private int isRemind;
        private int isSpecial;
        private int isUabRate;
        private int isUse;
        /**
         * Double price; unset reads as 0.0, the same as a stated zero.
         */
        private double marketPrice;
        /**
         * Payment times are Object, so they hold a value of any type and the caller must check its
         * type before use, while specialStartTime and specialEndTime are plain strings.
         */
        private Object paymentBeginTime;
        private Object paymentEndTime;
        private int produceType;
        /**
         * Class id is an int, so a missing one reads as 0.
         */
        private int productClassId;
        /**
         * Counts are ints with no lower bound; a negative value is stored as given.
         */
        private int remindNumber;
        private int residualQuantity;
        private double returnUab;
        private int sales;
        /**
         * Shop id is a string while shopType is an int; the two are set separately and not checked
         * against each other.
         */
        private String shopId;
        private String shopName;
        private int shopType;
        private String specialEndTime;
        /**
         * Special-sale times are Object like the payment times, but the special-sale price is a
         * double; a set price with unset times is allowed.
         */
        private Object specialSellEndTime;
        private double specialSellPrice;
        private Object specialSellStartTime;
        private String specialStartTime;
        /**
         * Double price like marketPrice, defaulting to 0.0 when unset.
         */
        private double spikePrice;
        /**
         * Thumbnail is stored as a string; nothing here checks or loads it.
         */
        private String thumbnail;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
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

        public int getRemindNumber() {
            return remindNumber;
        }

        public void setRemindNumber(int remindNumber) {
            this.remindNumber = remindNumber;
        }

        public int getResidualQuantity() {
            return residualQuantity;
        }

        /**
         * Stores any int; nothing ties it to sales or remindNumber.
         */
        public void setResidualQuantity(int residualQuantity) {
            this.residualQuantity = residualQuantity;
        }

        public double getReturnUab() {
            return returnUab;
        }

        public void setReturnUab(double returnUab) {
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

        public double getSpecialSellPrice() {
            return specialSellPrice;
        }

        public void setSpecialSellPrice(double specialSellPrice) {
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

        public double getSpikePrice() {
            return spikePrice;
        }

        public void setSpikePrice(double spikePrice) {
            this.spikePrice = spikePrice;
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
