/*
 * Mutable order record with a getter and a setter for each field and no checks in any of them.
 * Each setter stores the value as given, so null, empty or out-of-range values pass through
 * unchanged. Values that need arithmetic, such as orderMoney and logisticsMoney, are kept as text,
 * while the three status fields are ints.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

/**
 * Parsed with fastjson, which fills through the setters. orderItemVos keeps the items as JSON text;
 * callers parse it into a list of ProductInfo.
 */
public class OrderClass implements Serializable {
    private String createTime;
    private String endTime;
    private String id;
    /**
     * invoiceStatus, orderStatus and returnStatus are ints that read 0 until set, so an order that
     * was never filled looks the same as one with status 0.
     */
    private int invoiceStatus;
    /**
     * The money is text: to add logisticsMoney to orderMoney a caller must parse both, and
     * Double.parseDouble throws on null or on an empty string.
     */
    private String logisticsMoney;
    private String logisticsNumber;
    private String no;
    private String orderItemVos;
    private String orderMoney;
    private int orderStatus;
    /**
     * orderType and payStatus are Strings, unlike the int statuses, so compare them with equals.
     */
    private String orderType;
    private String payStatus;
    private String payTime;
    private int returnStatus;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getLogisticsMoney() {
        return logisticsMoney;
    }

    public void setLogisticsMoney(String logisticsMoney) {
        this.logisticsMoney = logisticsMoney;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOrderItemVos() {
        return orderItemVos;
    }

    /**
     * Stores the raw items text. Nothing here parses or validates it, so a malformed string is
     * only caught when a caller parses it.
     */
    public void setOrderItemVos(String orderItemVos) {
        this.orderItemVos = orderItemVos;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }
}
