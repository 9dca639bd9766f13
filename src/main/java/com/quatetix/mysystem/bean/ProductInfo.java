/*
 * Mutable record for one product line carrying both order and return details: ids, name, price,
 * thumbnail, property name, quantities, a return id and amount, audit time and auditor, a progress
 * string and an isComment flag. Every field has a getter and a setter that return and store the
 * value unchanged, so any field can be changed after creation.
 */
package com.quatetix.mysystem.bean;

public class ProductInfo {
    private String auditTime;
    private String auditorName;
    private String id;
    /**
     * price is a string while returnUab is a double, so totals need price parsed first, and a null
     * or non-numeric price fails at that step.
     */
    private String price;
    private String productId;
    private String productName;
    private String productPropertyId;
    /**
     * Free-form text; the class defines no fixed set of progress values.
     */
    private String progress;
    /**
     * quantity and returnQuantity are separate ints; nothing here keeps returnQuantity within
     * quantity, so code needing that bound must check it.
     */
    private int quantity;
    private String returnId;
    private double returnUab;
    private String thumbnail;
    private String propertyName;
    private int returnQuantity;
    /**
     * An int rather than a boolean, so an unset value reads as 0.
     */
    private int isComment;

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPropertyId() {
        return productPropertyId;
    }

    public void setProductPropertyId(String productPropertyId) {
        this.productPropertyId = productPropertyId;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public double getReturnUab() {
        return returnUab;
    }

    public void setReturnUab(double returnUab) {
        this.returnUab = returnUab;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public int getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(int returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }
}
