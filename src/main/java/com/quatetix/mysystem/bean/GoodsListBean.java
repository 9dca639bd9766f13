/*
 * Holds one goods entry: identifiers, a title, prices, time windows kept as Strings, many int
 * flags and counters, and two boolean flags. Every member is a plain field with a getter and
 * setter; nothing is computed, validated or kept in sync, so changing one price or flag never
 * updates another. Prices mix boxed Double, which reads as null when unset, with primitive double,
 * which reads as 0.0, so callers must handle the two kinds differently.
 */
package com.quatetix.mysystem.bean;

public class GoodsListBean {

    private String id;
    private String businessId;
    private String title;
    private String thumbnail;
    /**
     * marketPrice, spikePrice, downpayment and deductiblePrice are boxed Doubles, so their getters
     * return null when unset. Assigning that null to a double, or doing arithmetic on it, throws
     * NullPointerException.
     */
    private Double marketPrice;
    private Double spikePrice;
    /**
     * Unlike the other prices, this one is a String, so it must be parsed, for example with new
     * BigDecimal or Double.parseDouble, before any arithmetic; non-numeric text makes either parse
     * throw NumberFormatException.
     */
    private String specialSellPrice;
    /**
     * The special-sell, advance and payment begin and end times are raw Strings, and nothing
     * checks that a begin comes before its end.
     */
    private String specialSellStartTime;
    private String specialSellEndTime;
    /**
     * The is... flags and similar fields are ints rather than booleans, so any int can be stored,
     * not just 0 or 1, and an unset one reads as 0.
     */
    private int isRecommend;
    private String productClassId;
    /**
     * Under the JavaBeans naming used by isReceive() and setReceive(), the property is called
     * "receive" while the field is isReceive, so lookups by property name and by field name see
     * different names.
     */
    private boolean isReceive;
    private int activeId;
    private int produceType;
    private int residualQuantity;
    private int isRemind;
    private int isUabRate;
    private int isRate;
    private int remindNumber;
    private Double downpayment;
    /**
     * A primitive double, so an unset value reads as 0.0 rather than null.
     */
    private double returnUab;
    private String advanceBeginTime;
    private String advanceEndTime;
    private String paymentBeginTime;
    private int shopType;
    private int isUse;
    private int sales;
    private String paymentEndTime;
    private int isAdvance;
    private Double deductiblePrice;
    private int isSpecial;
    private int frontShow;


    private double orderGoodsPrice;

    public double getOrderGoodsPrice() {
        return orderGoodsPrice;
    }

    public void setOrderGoodsPrice(double orderGoodsPrice) {
        this.orderGoodsPrice = orderGoodsPrice;
    }

    public double getEquityVoucherPoints() {
        return equityVoucherPoints;
    }

    public void setEquityVoucherPoints(double equityVoucherPoints) {
        this.equityVoucherPoints = equityVoucherPoints;
    }

    /**
     * A primitive double like orderGoodsPrice, so both read as 0.0 until set. Sums of these can
     * drift; for example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double equityVoucherPoints;//权益券抵扣

    public int getFrontShow() {
        return frontShow;
    }

    public void setFrontShow(int frontShow) {
        this.frontShow = frontShow;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getProductClassId() {
        return productClassId;
    }

    public void setProductClassId(String productClassId) {
        this.productClassId = productClassId;
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public int getProduceType() {
        return produceType;
    }

    public void setProduceType(int produceType) {
        this.produceType = produceType;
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

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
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

    public String getAdvanceBeginTime() {
        return advanceBeginTime;
    }

    public void setAdvanceBeginTime(String advanceBeginTime) {
        this.advanceBeginTime = advanceBeginTime;
    }

    public String getAdvanceEndTime() {
        return advanceEndTime;
    }

    public void setAdvanceEndTime(String advanceEndTime) {
        this.advanceEndTime = advanceEndTime;
    }

    public Double getDeductiblePrice() {
        return deductiblePrice;
    }

    public void setDeductiblePrice(Double deductiblePrice) {
        this.deductiblePrice = deductiblePrice;
    }

    public Double getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(Double downpayment) {
        this.downpayment = downpayment;
    }

    public int getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }

    public String getPaymentBeginTime() {
        return paymentBeginTime;
    }

    public void setPaymentBeginTime(String paymentBeginTime) {
        this.paymentBeginTime = paymentBeginTime;
    }

    public String getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(String paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    public double getReturnUab() {
        return returnUab;
    }

    public void setReturnUab(double returnUab) {
        this.returnUab = returnUab;
    }

    /**
     * Reads the isSelect field declared just below, which Java allows. Under JavaBeans rules the
     * property name is "select".
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The assignment needs no this. because the parameter is named select, not isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;

    public String getSpecialSellStartTime() {
        return specialSellStartTime;
    }

    public void setSpecialSellStartTime(String specialSellStartTime) {
        this.specialSellStartTime = specialSellStartTime;
    }

    public String getSpecialSellEndTime() {
        return specialSellEndTime;
    }

    public void setSpecialSellEndTime(String specialSellEndTime) {
        this.specialSellEndTime = specialSellEndTime;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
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

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getSpecialSellPrice() {
        return specialSellPrice;
    }

    public void setSpecialSellPrice(String specialSellPrice) {
        this.specialSellPrice = specialSellPrice;
    }

    public Double getSpikePrice() {
        return spikePrice;
    }

    public void setSpikePrice(Double spikePrice) {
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

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public boolean isReceive() {
        return isReceive;
    }

    /**
     * The unqualified assignment reaches the field because the parameter is named receive, not
     * isReceive.
     */
    public void setReceive(boolean receive) {
        isReceive = receive;
    }
}
