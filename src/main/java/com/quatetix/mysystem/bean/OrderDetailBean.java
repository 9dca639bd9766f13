/*
 * Read-only detail of one order: identifiers, customer and member contact data, logistics data,
 * times and money, plus an OrderAddress and a list of ProductInfo items. No field is assigned in
 * this class's code, so each holds its default until filled by reflection, and the nested address
 * and item list may be null.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class OrderDetailBean {
    /**
     * advanceMoney is a boxed Double and may be null. Unboxing it into a double, as in double d =
     * getAdvanceMoney(), throws NullPointerException when it is null.
     */
    private Double advanceMoney;
    private String advanceNo;
    private String createTime;
    private String customerAccountNo;
    private String customerAddress;
    private String customerPhone;
    private String endTime;
    private String id;
    private int invoiceStatus;
    /**
     * logisticsMoney and orderMoney are Strings here, while advanceMoney is a Double, so combining
     * them needs a parse.
     */
    private String logisticsMoney;
    private String logisticsName;
    private String logisticsNumber;
    private String logisticsTime;
    private String memberName;
    private String memberNo;
    private String memberPhone;
    private String no;
    private OrderAddress orderAddressVo;
    private List<ProductInfo> orderItemVos;
    private String orderMoney;
    /**
     * orderStatus is a String here, unlike the int in OrderClass, so compare it with equals rather
     * than ==.
     */
    private String orderStatus;
    private String orderType;
    private String payStatus;
    private String paymentBeginTime;
    private String paymentEndTime;
    /**
     * invoiceStatus and returnStatus are ints that read 0 when absent.
     */
    private int returnStatus;

    public Double getAdvanceMoney() {
        return advanceMoney;
    }

    public String getAdvanceNo() {
        return advanceNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerAccountNo() {
        return customerAccountNo;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getLogisticsMoney() {
        return logisticsMoney;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getNo() {
        return no;
    }

    public OrderAddress getOrderAddressVo() {
        return orderAddressVo;
    }

    public List<ProductInfo> getOrderItemVos() {
        return orderItemVos;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPaymentBeginTime() {
        return paymentBeginTime;
    }

    public String getPaymentEndTime() {
        return paymentEndTime;
    }

    public int getReturnStatus() {
        return returnStatus;
    }
}
