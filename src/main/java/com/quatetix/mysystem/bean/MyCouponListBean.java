/*
 * Describes one coupon order of the user: order identifiers and money as Strings, an int
 * orderStatus, and a nested OrderItemCouponVoBean with the coupon's display details. Both classes
 * implement Serializable, and Java serialization needs this of the nested object too: without it,
 * writing an instance whose orderItemCouponVo is non-null would throw NotSerializableException.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class MyCouponListBean implements Serializable {
    private String id;
    private String no;
    private OrderItemCouponVoBean orderItemCouponVo;
    private String orderMoney;
    /**
     * An int, so an absent status reads as 0.
     */
    private int orderStatus;
    private String uuid;

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public OrderItemCouponVoBean getOrderItemCouponVo() {
        return orderItemCouponVo;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Coupon details. id and couponId are separate fields, so code must pick the one it needs.
     */
    public static class OrderItemCouponVoBean implements Serializable {
        private String thumbnail;
        private String couponName;
        private String id;
        private String price;
        private String subtitle;
        private String endTime;
        private String couponId;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCouponId() {
            return couponId;
        }
    }
}
