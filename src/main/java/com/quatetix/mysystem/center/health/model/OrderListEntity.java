/*
 * Holds a list of order summaries inside an envelope of a success flag, a message and the list
 * itself. Each summary is a slimmer form of OrderDetailEntity's payload: it keeps ids, status,
 * create and pay times and two amounts, drops the customer, shipping and address fields, and
 * reuses OrderItemEntity for its lines. Nothing is computed; unset fields stay false, 0 or null.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;
import java.math.BigDecimal;

public class OrderListEntity {

    private boolean success;
    private String msg;
    /**
     * Null until set, so an absent result and an empty one only differ if the setter was called
     * with an empty list.
     */
    private List<ObjBean> obj;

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

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Distinct from OrderDetailEntity.ObjBean even though the names match; moving values between
     * the two means copying them field by field.
     */
    public static class ObjBean {

        private String id;
        private String no;
        private int orderStatus;
        private String createTime;
        private String payTime;
        /**
         * There is no payMoney here, unlike the detail payload, so a list entry does not hold a
         * paid amount.
         */
        private BigDecimal orderMoney;
        private BigDecimal logisticsMoney;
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

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<OrderItemEntity> getOrderItemVos() {
            return orderItemVos;
        }

        public void setOrderItemVos(List<OrderItemEntity> orderItemVos) {
            this.orderItemVos = orderItemVos;
        }
    }
}
