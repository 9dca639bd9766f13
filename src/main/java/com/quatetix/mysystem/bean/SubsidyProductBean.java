/*
 * Holds a result made of a text message, a success flag and a list of product records, each record
 * being a nested static ObjBean of plain fields. Neither the outer object nor a record carries any
 * logic: each setter stores its argument as given and each getter hands back the stored value,
 * with no validation, conversion or copying. Until set, object fields read as null, numeric fields
 * as 0 and the flag as false, so a reader cannot tell an unset number from a real zero.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SubsidyProductBean {

    /**
     * Free text paired with the flag; it is null until setMsg is called, so code that prints or
     * compares it must allow for null.
     */
    private String msg;
    /**
     * Starts false, so a freshly created instance reads as unsuccessful until setSuccess(true) is
     * called.
     */
    private boolean success;
    /**
     * Stays null, not empty, until setObj runs, so iterating the records needs a null check first.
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

    /**
     * Returns the very list object that was stored, so edits made through the returned list show
     * up in this instance.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list change
     * what getObj returns.
     */
    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One product record; being static, it can be created without an outer SubsidyProductBean
     * instance.
     */
    public static class ObjBean {

        private int activeId;
        private String activeName;
        /**
         * The time fields typed Object accept a value of any type and start null, so code reading
         * them must check the runtime type before casting.
         */
        private Object advanceBeginTime;
        private Object advanceEndTime;
        private String barCode;
        /**
         * Numeric identifier fields like this one are int and read 0 when never set, which cannot
         * be told apart from a stored 0.
         */
        private int cateClassId;
        private int cityId;
        private String className;
        private int clicks;
        private String content;
        private String createTime;
        /**
         * Price-like fields in this record are int, so no fractional part can be held;
         * TemaiBean.ObjBean keeps its prices as double instead.
         */
        private int deductiblePrice;
        private String description;
        private int downpayment;
        private String excelImportCode;
        /**
         * Unlike the numeric ids around it, this id is a String and reads null when unset.
         */
        private String id;
        /**
         * The fields named with an is prefix are plain int rather than boolean, so nothing limits
         * them to two values; compare against the exact value expected.
         */
        private int isAdvance;
        private int isAllowGiveBack;
        private int isFreeFreight;
        private int isHot;
        private int isRate;
        private int isRecommend;
        private int isUabRate;
        private int isUse;
        private String keywords;
        private int likes;

        /**
         * Plain int with no bounds check; any value, negative included, is stored as given.
         */
        private int limited;
        private int marketPrice;
        /**
         * Held as a String, so it reads null when unset rather than 0.
         */
        private String no;
        private int orderValue;
        /**
         * Like the other Object-typed times, this payment pair is stored field by field with no
         * link between begin and end.
         */
        private Object paymentBeginTime;
        private Object paymentEndTime;
        private int produceType;
        private int productClassId;
        private int provinceId;
        private String realname;
        private int sales;
        private String searchKey;
        private int shopId;
        private String shopName;
        /**
         * The special-sale window is split over specialSellStartTime and this field; each is set
         * on its own, so a reader may find one set and the other still null.
         */
        private Object specialSellEndTime;
        /**
         * Stored as int, so a special price with cents cannot be kept here; this differs from the
         * double used for the same name in TemaiBean.ObjBean.
         */
        private int specialSellPrice;
        private Object specialSellStartTime;
        /**
         * Another int price; like the others it reads 0 when never set.
         */
        private int spikePrice;
        private int systemUserId;
        private String thumbnail;
        private String title;
        private String uuid;
        /**
         * The only fractional field in the record; as a double it may not hold decimal values
         * exactly.
         */
        private double weight;
        /**
         * The element type is unknown, so elements read back only as Object and need a cast, and
         * through this type nothing but null can be added.
         */
        private List<?> propertyChildNames;
        private List<?> propertyNames;

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        public String getActiveName() {
            return activeName;
        }

        public void setActiveName(String activeName) {
            this.activeName = activeName;
        }

        /**
         * Returns whatever object was stored, of any type, or null if the setter was never called.
         */
        public Object getAdvanceBeginTime() {
            return advanceBeginTime;
        }

        /**
         * Accepts any object with no type or format check; readers bear the cost of casting it.
         */
        public void setAdvanceBeginTime(Object advanceBeginTime) {
            this.advanceBeginTime = advanceBeginTime;
        }

        public Object getAdvanceEndTime() {
            return advanceEndTime;
        }

        public void setAdvanceEndTime(Object advanceEndTime) {
            this.advanceEndTime = advanceEndTime;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public int getCateClassId() {
            return cateClassId;
        }

        public void setCateClassId(int cateClassId) {
            this.cateClassId = cateClassId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDeductiblePrice() {
            return deductiblePrice;
        }

        public void setDeductiblePrice(int deductiblePrice) {
            this.deductiblePrice = deductiblePrice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDownpayment() {
            return downpayment;
        }

        public void setDownpayment(int downpayment) {
            this.downpayment = downpayment;
        }

        public String getExcelImportCode() {
            return excelImportCode;
        }

        public void setExcelImportCode(String excelImportCode) {
            this.excelImportCode = excelImportCode;
        }

        /**
         * Returns the String id as stored; it is null on a record whose id was never set.
         */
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

        public int getIsAllowGiveBack() {
            return isAllowGiveBack;
        }

        public void setIsAllowGiveBack(int isAllowGiveBack) {
            this.isAllowGiveBack = isAllowGiveBack;
        }

        public int getIsFreeFreight() {
            return isFreeFreight;
        }

        public void setIsFreeFreight(int isFreeFreight) {
            this.isFreeFreight = isFreeFreight;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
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

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getLimited() {
            return limited;
        }

        public void setLimited(int limited) {
            this.limited = limited;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public int getOrderValue() {
            return orderValue;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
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

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public int getSpikePrice() {
            return spikePrice;
        }

        public void setSpikePrice(int spikePrice) {
            this.spikePrice = spikePrice;
        }

        public int getSystemUserId() {
            return systemUserId;
        }

        public void setSystemUserId(int systemUserId) {
            this.systemUserId = systemUserId;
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

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Returns 0.0 for a record whose weight was never set.
         */
        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        /**
         * Returns the stored list itself, not a copy, typed List<?> so elements come back as
         * Object.
         */
        public List<?> getPropertyChildNames() {
            return propertyChildNames;
        }

        /**
         * Any list of any element type is accepted and kept by reference.
         */
        public void setPropertyChildNames(List<?> propertyChildNames) {
            this.propertyChildNames = propertyChildNames;
        }

        public List<?> getPropertyNames() {
            return propertyNames;
        }

        /**
         * Kept by reference like propertyChildNames; the two lists are set independently with no
         * link between their sizes.
         */
        public void setPropertyNames(List<?> propertyNames) {
            this.propertyNames = propertyNames;
        }
    }
}
