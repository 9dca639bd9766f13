/*
 * Mutable holder for one product's data, with a getter and setter per field and no other logic.
 * Fields fall into catalogue and pricing values, special-sale quantities, prices and times,
 * selected property ids and names, and two groups of free-text strings, one for eye measurements
 * and one for car details. OrderConfimItemEntity collects these objects in a list. Nothing is
 * validated or derived: each getter returns what was last stored, or the field's initial value.
 */
package com.quatetix.mysystem.center.health.model;

public class OrderConfimProductEntity {

    private int activeId;
    private String activeName;
    private String businessId;
    private String businessName;
    /**
     * Prices are plain doubles, 0.0 until set, and none of them is computed from another field or
     * from quantity.
     */
    private double deductiblePrice;
    private int downpayment;
    private String freightTemplateId;
    private String id;
    private int isActiveEnable;
    private int isAllowGiveBack;
    /**
     * Exposed through two accessor pairs, isCalculationPrice/setCalculationPrice and
     * isIsCalculationPrice/setIsCalculationPrice, which read and write this same field.
     */
    private boolean isCalculationPrice;
    private int isFreeFreight;
    private int isSpecial;
    private int isUse;
    private int limited;
    private double marketPrice;
    /**
     * Time fields are typed Object with no initial value, so they start null and callers must
     * check the runtime type before casting.
     */
    private Object paymentBeginTime;
    private Object paymentEndTime;
    private int produceType;
    private String productClassId;
    private int productCombinationPriceStatus;
    /**
     * Also typed Object and null until set.
     */
    private Object productTip;
    private String propertyChildName;
    private String propertyId;
    private String propertyName;
    private String propertyParentId;
    /**
     * Counts are ints with no range check; zero or negative values are stored as given.
     */
    private int quantity;
    private int specialQuantity;
    private Object specialSellEndTime;
    private double specialSellPrice;
    private Object specialSellStartTime;
    private String thumbnail;
    private String title;
    private int toFetch;
    /**
     * Weight is kept as a String, so any numeric use needs parsing by the caller.
     */
    private String weight;
    /**
     * Starts as an empty string, so getDescribe returns "" rather than null until a setter stores
     * null.
     */
    private String describe = "";//备注
    private double orderGoodsPrice;

    /**
     * The eye fields below start as empty strings, so unset ones read back as "" instead of null.
     */
    private String leftMyopicDegree = "";//近视左眼的度数
    private String leftAstigmatismDegree = "";//散光左眼的度数
    private String leftShaftPosition = "";//轴位左眼的度数
    private String rightMyopicDegree = "";//近视右眼的度数
    private String rightAstigmatismDegree = "";//散光右眼的度数
    private String rightShaftPosition = "";//轴位右眼的度数
    private String interpupillaryDistance = "";//瞳距
    private String rests = "";//其他

    /**
     * An explicit 0, the same value a double field gets by default.
     */
    private double equityVoucherPoints = 0;
    private double finishedProductCostPrice;//成品成本价
    private double spikePrice;//秒杀活动价

    /**
     * The car fields below also start as empty strings.
     */
    private String carModels = "";//车型
    private String carYear = "";//年款
    private String carConfiguration = "";//配置
    private String carRests = "";//其他

    public boolean isCalculationPrice() {
        return isCalculationPrice;
    }

    /**
     * Writes the same field as setIsCalculationPrice, so a value set through either pair is seen
     * through both getters.
     */
    public void setCalculationPrice(boolean calculationPrice) {
        isCalculationPrice = calculationPrice;
    }

    public double getEquityVoucherPoints() {
        return equityVoucherPoints;
    }

    /**
     * Replaces the initial 0; any double is accepted.
     */
    public void setEquityVoucherPoints(double equityVoucherPoints) {
        this.equityVoucherPoints = equityVoucherPoints;
    }

    public double getFinishedProductCostPrice() {
        return finishedProductCostPrice;
    }

    public void setFinishedProductCostPrice(double finishedProductCostPrice) {
        this.finishedProductCostPrice = finishedProductCostPrice;
    }

    public String getCarModels() {
        return carModels;
    }

    /**
     * Passing null replaces the empty-string default, after which getCarModels returns null; the
     * same holds for every string setter here whose field starts as "".
     */
    public void setCarModels(String carModels) {
        this.carModels = carModels;
    }

    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public String getCarConfiguration() {
        return carConfiguration;
    }

    public void setCarConfiguration(String carConfiguration) {
        this.carConfiguration = carConfiguration;
    }

    public String getCarRests() {
        return carRests;
    }

    public void setCarRests(String carRests) {
        this.carRests = carRests;
    }

    /**
     * Returns "" until set, because of the field initialiser.
     */
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLeftMyopicDegree() {
        return leftMyopicDegree;
    }

    public void setLeftMyopicDegree(String leftMyopicDegree) {
        this.leftMyopicDegree = leftMyopicDegree;
    }

    public String getLeftAstigmatismDegree() {
        return leftAstigmatismDegree;
    }

    public void setLeftAstigmatismDegree(String leftAstigmatismDegree) {
        this.leftAstigmatismDegree = leftAstigmatismDegree;
    }

    public String getLeftShaftPosition() {
        return leftShaftPosition;
    }

    public void setLeftShaftPosition(String leftShaftPosition) {
        this.leftShaftPosition = leftShaftPosition;
    }

    public String getRightMyopicDegree() {
        return rightMyopicDegree;
    }

    public void setRightMyopicDegree(String rightMyopicDegree) {
        this.rightMyopicDegree = rightMyopicDegree;
    }

    public String getRightAstigmatismDegree() {
        return rightAstigmatismDegree;
    }

    public void setRightAstigmatismDegree(String rightAstigmatismDegree) {
        this.rightAstigmatismDegree = rightAstigmatismDegree;
    }

    public String getRightShaftPosition() {
        return rightShaftPosition;
    }

    public void setRightShaftPosition(String rightShaftPosition) {
        this.rightShaftPosition = rightShaftPosition;
    }

    public String getInterpupillaryDistance() {
        return interpupillaryDistance;
    }

    public void setInterpupillaryDistance(String interpupillaryDistance) {
        this.interpupillaryDistance = interpupillaryDistance;
    }

    public String getRests() {
        return rests;
    }

    public void setRests(String rests) {
        this.rests = rests;
    }

    /**
     * Returns 0 when never set, since int fields have no separate unset marker.
     */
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

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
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

    public String getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(String freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    /**
     * Unlike the string fields that start as "", id has no initialiser and returns null until set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The int flag getters keep the field name after get, so this one reads getIsActiveEnable;
     * this class does not limit the values to 0 and 1.
     */
    public int getIsActiveEnable() {
        return isActiveEnable;
    }

    public void setIsActiveEnable(int isActiveEnable) {
        this.isActiveEnable = isActiveEnable;
    }

    public int getIsAllowGiveBack() {
        return isAllowGiveBack;
    }

    public void setIsAllowGiveBack(int isAllowGiveBack) {
        this.isAllowGiveBack = isAllowGiveBack;
    }

    /**
     * Second getter for the same field; it always returns the same value as isCalculationPrice().
     */
    public boolean isIsCalculationPrice() {
        return isCalculationPrice;
    }

    public void setIsCalculationPrice(boolean calculationPrice) {
        isCalculationPrice = calculationPrice;
    }

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public void setIsFreeFreight(int isFreeFreight) {
        this.isFreeFreight = isFreeFreight;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Returns the stored Object reference as is; no conversion to a time type happens here.
     */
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

    public String getProductClassId() {
        return productClassId;
    }

    public void setProductClassId(String productClassId) {
        this.productClassId = productClassId;
    }

    public int getProductCombinationPriceStatus() {
        return productCombinationPriceStatus;
    }

    public void setProductCombinationPriceStatus(int productCombinationPriceStatus) {
        this.productCombinationPriceStatus = productCombinationPriceStatus;
    }

    public Object getProductTip() {
        return productTip;
    }

    public void setProductTip(Object productTip) {
        this.productTip = productTip;
    }

    public String getPropertyChildName() {
        return propertyChildName;
    }

    public void setPropertyChildName(String propertyChildName) {
        this.propertyChildName = propertyChildName;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyParentId() {
        return propertyParentId;
    }

    public void setPropertyParentId(String propertyParentId) {
        this.propertyParentId = propertyParentId;
    }

    /**
     * quantity and specialQuantity are separate fields, and nothing here keeps one within the
     * other.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSpecialQuantity() {
        return specialQuantity;
    }

    public void setSpecialQuantity(int specialQuantity) {
        this.specialQuantity = specialQuantity;
    }

    public Object getSpecialSellEndTime() {
        return specialSellEndTime;
    }

    public void setSpecialSellEndTime(Object specialSellEndTime) {
        this.specialSellEndTime = specialSellEndTime;
    }

    /**
     * Returned without regard to the special-sale start and end times; this class makes no date
     * check.
     */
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

    /**
     * Returns the stored value only; it is not recalculated from quantity, marketPrice or
     * specialSellPrice.
     */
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

    public int getToFetch() {
        return toFetch;
    }

    public void setToFetch(int toFetch) {
        this.toFetch = toFetch;
    }

    /**
     * Returns the String as stored, which is null if it was never set.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
