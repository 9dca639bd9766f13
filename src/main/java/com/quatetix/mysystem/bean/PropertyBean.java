/*
 * Mutable description of a configured product: a parent property with a list of child properties
 * and their stock, a product name, price, number and remark, and values for frequency, length,
 * texture and weight, each paired with a price string and a bargain flag, plus car fields and left
 * and right side fields. Getters exist only for the property lists, the four attribute prices and
 * productNumber; every other field has only a setter, so it can be filled but is read back only
 * through direct field access.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class PropertyBean {
    /**
     * Each child pairs a name with an int stock; setChildPropertys stores the list reference as
     * passed, so later changes the caller makes to that list show here too.
     */
    private List<ChildPropertysBean> childPropertys;
    private ParentPropertyBean parentProperty;
    /**
     * The four attribute prices are strings with getters, while the attribute values themselves
     * have setters only; arithmetic on a price needs parsing and fails on null or non-numeric
     * text.
     */
    private String productFrequencyPrice;
    private String productLengthPrice;
    /**
     * An int, so an unset number reads as 0.
     */
    private int productNumber;
    private String productTexturePrice;
    private String productWeightPrice;
    /**
     * The car fields are plain strings set one at a time; nothing requires them to be filled
     * together.
     */
    private String carConfiguration;
    private String carModels;
    private String carRests;
    private String carYear;
    private String describe;
    /**
     * Each bargain flag is a separate boolean defaulting to false and is not linked in code to its
     * matching price, so setting a flag leaves the price unchanged.
     */
    private boolean frequencyBargain;
    /**
     * These measurement fields are strings, so values such as negative degrees or decimal
     * distances are kept exactly as text with no range check.
     */
    private String interpupillaryDistance;
    /**
     * Left and right values are independent fields; setting one side does not set the other.
     */
    private String leftAstigmatismDegree;
    private String leftMyopicDegree;
    private String leftShaftPosition;
    private boolean lengthBargain;
    private String productFrequency;
    private String productLength;
    private String productName;
    /**
     * productPrice is a settable string separate from the four attribute prices; nothing here sums
     * them into it.
     */
    private String productPrice;
    private String productRemark;
    private String productTexture;
    private String productWeight;
    private String rests;
    private String rightAstigmatismDegree;
    private String rightMyopicDegree;
    private String rightShaftPosition;
    private boolean textureBargain;
    private boolean weightBargain;

    public List<ChildPropertysBean> getChildPropertys() {
        return childPropertys;
    }

    public void setChildPropertys(List<ChildPropertysBean> childPropertys) {
        this.childPropertys = childPropertys;
    }

    public ParentPropertyBean getParentProperty() {
        return parentProperty;
    }

    public void setParentProperty(ParentPropertyBean parentProperty) {
        this.parentProperty = parentProperty;
    }

    public String getProductFrequencyPrice() {
        return productFrequencyPrice;
    }

    public void setProductFrequencyPrice(String productFrequencyPrice) {
        this.productFrequencyPrice = productFrequencyPrice;
    }

    public String getProductLengthPrice() {
        return productLengthPrice;
    }

    public void setProductLengthPrice(String productLengthPrice) {
        this.productLengthPrice = productLengthPrice;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductTexturePrice() {
        return productTexturePrice;
    }

    public void setProductTexturePrice(String productTexturePrice) {
        this.productTexturePrice = productTexturePrice;
    }

    public String getProductWeightPrice() {
        return productWeightPrice;
    }

    public void setProductWeightPrice(String productWeightPrice) {
        this.productWeightPrice = productWeightPrice;
    }

    public void setCarConfiguration(String carConfiguration) {
        this.carConfiguration = carConfiguration;
    }

    public void setCarModels(String carModels) {
        this.carModels = carModels;
    }

    public void setCarRests(String carRests) {
        this.carRests = carRests;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFrequencyBargain(boolean frequencyBargain) {
        this.frequencyBargain = frequencyBargain;
    }

    public void setInterpupillaryDistance(String interpupillaryDistance) {
        this.interpupillaryDistance = interpupillaryDistance;
    }

    public void setLeftAstigmatismDegree(String leftAstigmatismDegree) {
        this.leftAstigmatismDegree = leftAstigmatismDegree;
    }

    public void setLeftMyopicDegree(String leftMyopicDegree) {
        this.leftMyopicDegree = leftMyopicDegree;
    }

    public void setLeftShaftPosition(String leftShaftPosition) {
        this.leftShaftPosition = leftShaftPosition;
    }

    public void setLengthBargain(boolean lengthBargain) {
        this.lengthBargain = lengthBargain;
    }

    public void setProductFrequency(String productFrequency) {
        this.productFrequency = productFrequency;
    }

    public void setProductLength(String productLength) {
        this.productLength = productLength;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public void setProductTexture(String productTexture) {
        this.productTexture = productTexture;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public void setRests(String rests) {
        this.rests = rests;
    }

    public void setRightAstigmatismDegree(String rightAstigmatismDegree) {
        this.rightAstigmatismDegree = rightAstigmatismDegree;
    }

    public void setRightMyopicDegree(String rightMyopicDegree) {
        this.rightMyopicDegree = rightMyopicDegree;
    }

    public void setRightShaftPosition(String rightShaftPosition) {
        this.rightShaftPosition = rightShaftPosition;
    }

    public void setTextureBargain(boolean textureBargain) {
        this.textureBargain = textureBargain;
    }

    public void setWeightBargain(boolean weightBargain) {
        this.weightBargain = weightBargain;
    }

    /**
     * Child property whose name and stock are both settable; stock is an int, so nothing here
     * stops a negative value.
     */
    public static class ChildPropertysBean {
        private String name;
        private int stock;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * Parent property holding only a name; the children in childPropertys hold no reference back
     * to it.
     */
    public static class ParentPropertyBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
