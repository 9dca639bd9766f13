/*
 * Maps one coupon order: its id, number and uuid, order and paid amounts, pay time and an integer
 * status, plus one nested item describing the coupon and its shop. The item holds coupon name, id,
 * price, market price, quantity, services and end time, and the shop's name, address, phone,
 * thumbnail, remark and coordinates. There are no setters, so all values come only through
 * reflection.
 */
package com.quatetix.mysystem.bean;

public class CouponOrderDetailBean {
    private String id;
    private String no;
    /**
     * Null if the reply has no item, so check it before reading shop or coupon fields.
     */
    private OrderItemCouponVoBean orderItemCouponVo;
    private String orderMoney;
    /**
     * Status is the only int at top level, so a missing value reads as 0, not null, and 0 cannot
     * be told apart from absent.
     */
    private int orderStatus;
    private String payMoney;
    private String payTime;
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

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getUuid() {
        return uuid;
    }

    public static class OrderItemCouponVoBean {
        private String shopThumbnail;
        private String shopRemark;
        private String price;
        private String marketPrice;
        private String shopAddress;
        private String couponName;
        private String endTime;
        private String quantity;
        private String services;
        private String couponId;
        private String shopMobile;
        private String id;
        /**
         * Coordinates are strings; map or distance code must parse latitude and longitude into
         * numbers first.
         */
        private String latitude;
        private String longitude;
        private String shopName;

        public String getShopThumbnail() {
            return shopThumbnail;
        }

        public String getShopRemark() {
            return shopRemark;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getServices() {
            return services;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getShopMobile() {
            return shopMobile;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
