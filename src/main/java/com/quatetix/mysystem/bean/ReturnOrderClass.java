/*
 * Mutable record of one return on an order: audit details, order and product data, price and
 * quantity, a remark, numeric reason, type and status codes, a thumbnail and a withdraw value.
 * Every field has a plain getter and a setter that stores the value with no checks, so null or
 * empty strings pass through and come back unchanged from the getter. Numeric codes are ints and
 * default to 0, while money and counts are strings.
 */
package com.quatetix.mysystem.bean;

public class ReturnOrderClass {
    private String auditTime;
    private String auditorName;
    private String createTime;
    private String id;
    private String orderNo;
    /**
     * orderStatus, returnReason, returnType, status and withdraw are ints, so each reads 0 until
     * its setter is called; a caller cannot tell an unset code from a real 0.
     */
    private int orderStatus;
    private String parentPropertyName;
    /**
     * Price is kept as text; parse it before doing arithmetic, and expect parsing to fail on null
     * or non-numeric values.
     */
    private String price;
    private String productName;
    /**
     * Progress is a string here, while ReturnProcessBean keeps progress as an int, so moving a
     * value between them needs parsing or formatting.
     */
    private String progress;
    private String propertyName;
    /**
     * Quantity is a string too; for example "2" must be parsed before it can be multiplied by a
     * parsed price.
     */
    private String quantity;
    private String remark;
    private int returnReason;
    private int returnType;
    private int status;
    private String thumbnail;
    private int withdraw;

    public String getAuditTime() {
        return auditTime;
    }

    /**
     * The setters only assign the field, so the object holds whatever the last call gave it,
     * including null.
     */
    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getParentPropertyName() {
        return parentPropertyName;
    }

    public void setParentPropertyName(String parentPropertyName) {
        this.parentPropertyName = parentPropertyName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(int returnReason) {
        this.returnReason = returnReason;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }
}
