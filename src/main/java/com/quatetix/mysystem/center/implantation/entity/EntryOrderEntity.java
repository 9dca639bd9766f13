/*
 * Holds an order as a list of line items, each a flat mutable record of a product's identity, its
 * priced attributes, two counts, a remark, a property name and per-attribute flags. The outer
 * class carries only the list, and the static nested detail class carries every field. No method
 * computes, parses or validates anything: each getter returns the stored value and each setter
 * overwrites it, so callers may fill the objects in any order. Fields left unset keep Java
 * defaults, which are null for the strings and the list, 0 for the ints and false for the flags.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;

public class EntryOrderEntity {

    /**
     * Null until setEntryOrderDetailList is called, so readers must handle a missing list as well
     * as an empty one.
     */
    private List<EntryOrderDetailEntity> entryOrderDetailList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this order's contents.
     */
    public List<EntryOrderDetailEntity> getEntryOrderDetailList() {
        return entryOrderDetailList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here; passing null clears it.
     */
    public void setEntryOrderDetailList(List<EntryOrderDetailEntity> entryOrderDetailList) {
        this.entryOrderDetailList = entryOrderDetailList;
    }

    /**
     * Static, so it is built with new EntryOrderEntity.EntryOrderDetailEntity() and needs no outer
     * instance; it joins an order only once it is placed in the list given to
     * setEntryOrderDetailList.
     */
    public static class EntryOrderDetailEntity {

        private String productName;
        private String productId;
        /**
         * Every price, discount and productPrice included, is stored as text exactly as set, such
         * as "12.50"; nothing here converts or checks it, so arithmetic on it needs parsing by the
         * caller.
         */
        private String productBasicPrice;
        private String productTexture;
        private String productTexturePrice;
        private String productLength;
        private String productLengthPrice;
        private String productWeight;
        private String productWeightPrice;
        private String productFrequency;
        private String productFrequencyPrice;
        private String productDiscount;
        private String productPrice;
        /**
         * productNumber and quantity are separate ints with no link kept between them here; both
         * start at 0 and accept any int, negatives included.
         */
        private int productNumber;
        private String productRemark;
        private int quantity;
        private String propertyName;
        /**
         * Because these booleans carry an is prefix, their accessors drop it, so the JavaBeans
         * property names are detele, textureBargain, lengthBargain, weightBargain and
         * frequencyBargain.
         */
        private boolean isDetele;//是否被删除
        private boolean isTextureBargain;//质地是否进行砍价
        private boolean isLengthBargain;//长度是否进行砍价
        private boolean isWeightBargain;//重量是否进行砍价
        private boolean isFrequencyBargain;//频率是否进行砍价

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductBasicPrice() {
            return productBasicPrice;
        }

        public void setProductBasicPrice(String productBasicPrice) {
            this.productBasicPrice = productBasicPrice;
        }

        public String getProductTexture() {
            return productTexture;
        }

        public void setProductTexture(String productTexture) {
            this.productTexture = productTexture;
        }

        public String getProductTexturePrice() {
            return productTexturePrice;
        }

        public void setProductTexturePrice(String productTexturePrice) {
            this.productTexturePrice = productTexturePrice;
        }

        public String getProductLength() {
            return productLength;
        }

        public void setProductLength(String productLength) {
            this.productLength = productLength;
        }

        public String getProductLengthPrice() {
            return productLengthPrice;
        }

        public void setProductLengthPrice(String productLengthPrice) {
            this.productLengthPrice = productLengthPrice;
        }

        public String getProductWeight() {
            return productWeight;
        }

        public void setProductWeight(String productWeight) {
            this.productWeight = productWeight;
        }

        public String getProductWeightPrice() {
            return productWeightPrice;
        }

        public void setProductWeightPrice(String productWeightPrice) {
            this.productWeightPrice = productWeightPrice;
        }

        public String getProductFrequency() {
            return productFrequency;
        }

        public void setProductFrequency(String productFrequency) {
            this.productFrequency = productFrequency;
        }

        public String getProductFrequencyPrice() {
            return productFrequencyPrice;
        }

        public void setProductFrequencyPrice(String productFrequencyPrice) {
            this.productFrequencyPrice = productFrequencyPrice;
        }

        public String getProductDiscount() {
            return productDiscount;
        }

        public void setProductDiscount(String productDiscount) {
            this.productDiscount = productDiscount;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public boolean isDetele() {
            return isDetele;
        }

        /**
         * The parameter is named detele, so it does not shadow the field isDetele and the
         * assignment needs no this prefix.
         */
        public void setDetele(boolean detele) {
            isDetele = detele;
        }

        public boolean isTextureBargain() {
            return isTextureBargain;
        }

        public void setTextureBargain(boolean textureBargain) {
            isTextureBargain = textureBargain;
        }

        public boolean isLengthBargain() {
            return isLengthBargain;
        }

        public void setLengthBargain(boolean lengthBargain) {
            isLengthBargain = lengthBargain;
        }

        public boolean isWeightBargain() {
            return isWeightBargain;
        }

        public void setWeightBargain(boolean weightBargain) {
            isWeightBargain = weightBargain;
        }

        public boolean isFrequencyBargain() {
            return isFrequencyBargain;
        }

        public void setFrequencyBargain(boolean frequencyBargain) {
            isFrequencyBargain = frequencyBargain;
        }
    }
}
