/*
 * Holds one order's full detail inside an outer envelope of a success flag, a message and a single
 * payload object. The payload carries order identifiers, status, customer contact, timestamps kept
 * as strings, shipping details, money amounts as BigDecimal, a nested delivery address and a list
 * of line items of the separate OrderItemEntity type. The classes hold no logic: values only enter
 * through setters and leave through getters, so nothing is validated or derived here. A field that
 * is never set keeps its Java default: false for success, 0 for orderStatus, and null for every
 * object field, including the item list.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;
import java.math.BigDecimal;

public class OrderDetailEntity {

    /**
     * Primitive, so an entity built without calling the setter reports false rather than null.
     */
    private boolean success;
    private String msg;
    /**
     * A single object, unlike OrderListEntity, whose obj is a list of its own ObjBean; the two
     * ObjBean classes are separate types despite the shared name.
     */
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Static nested class, so it can be constructed on its own with no enclosing OrderDetailEntity
     * instance.
     */
    public static class ObjBean {

        private String id;
        private String no;
        /**
         * Plain int with no range check; when unset it reads as 0, which callers cannot tell apart
         * from a status of 0 that was set explicitly.
         */
        private int orderStatus;
        private String customerAccountNo;
        private String customerPhone;
        /**
         * Times are stored as the strings supplied, with no parsing or format check, so any
         * comparison or formatting happens in the caller.
         */
        private String createTime;
        private String payTime;
        private String logisticsTime;
        private String logisticsName;
        private String logisticsNumber;
        /**
         * The three amounts are kept independently; nothing here ties payMoney to orderMoney plus
         * logisticsMoney, so a caller that needs that relation must check it itself.
         */
        private BigDecimal orderMoney;
        private BigDecimal logisticsMoney;
        private BigDecimal payMoney;
        private OrderAddressVoBean orderAddressVo;
        /**
         * Null until set, not an empty list.
         */
        private List<OrderItemEntity> orderItemVos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCustomerAccountNo() {
            return customerAccountNo;
        }

        public void setCustomerAccountNo(String customerAccountNo) {
            this.customerAccountNo = customerAccountNo;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getLogisticsTime() {
            return logisticsTime;
        }

        public void setLogisticsTime(String logisticsTime) {
            this.logisticsTime = logisticsTime;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public void setLogisticsNumber(String logisticsNumber) {
            this.logisticsNumber = logisticsNumber;
        }

        public BigDecimal getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(BigDecimal orderMoney) {
            this.orderMoney = orderMoney;
        }

        public BigDecimal getLogisticsMoney() {
            return logisticsMoney;
        }

        public void setLogisticsMoney(BigDecimal logisticsMoney) {
            this.logisticsMoney = logisticsMoney;
        }

        public BigDecimal getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(BigDecimal payMoney) {
            this.payMoney = payMoney;
        }

        public OrderAddressVoBean getOrderAddressVo() {
            return orderAddressVo;
        }

        public void setOrderAddressVo(OrderAddressVoBean orderAddressVo) {
            this.orderAddressVo = orderAddressVo;
        }

        /**
         * Returns the stored reference itself, so changes a caller makes to the returned list
         * change this entity too.
         */
        public List<OrderItemEntity> getOrderItemVos() {
            return orderItemVos;
        }

        public void setOrderItemVos(List<OrderItemEntity> orderItemVos) {
            this.orderItemVos = orderItemVos;
        }

        /**
         * Static nested class for the delivery address; orderAddressVo stays null until a value is
         * set.
         */
        public static class OrderAddressVoBean {

            private String consignee;
            private String contactMobile;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public void setContactMobile(String contactMobile) {
                this.contactMobile = contactMobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
