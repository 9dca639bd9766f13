/*
 * Holds a cart reply: a success flag, a message and a list of ObjBean line items. Each item
 * carries product identity, several prices, stock and quantity figures, and may nest further items
 * of the same type in produceList, so code that walks the cart may need to descend into them. Only
 * showPrice, showQuantity and enable have setters, so those three can change on the client after
 * parsing while everything else stays as received.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class CartBean {
    private String msg;
    /**
     * Nothing here assigns the list or supplies an empty default, so callers have to handle null.
     */
    private List<ObjBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private int activeId;
        private double activityPrice;
        private String businessId;
        private int equityVoucherPoints;
        /**
         * This cost price is an int, unlike the double prices around it, so it holds whole numbers
         * only.
         */
        private int finishedProductCostPrice;
        private int giveNumber;
        private String id;
        /**
         * isActiveEnable, isSelected, isSpecial and isUse are ints rather than booleans and have
         * no setters, so they keep the values received; their meanings are not defined in this
         * class.
         */
        private int isActiveEnable;
        private int isSelected;
        private int isSpecial;
        private int isUse;
        private double orderGoodsPrice;
        /**
         * Prices are doubles, so sums across items can pick up binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004); round before showing or comparing totals.
         */
        private double price;
        /**
         * This list uses the enclosing type, so an item can contain sub-items with their own
         * produceList. A recursive walk has to stop where a list is null or empty.
         */
        private List<ObjBean> produceList;
        private int produceType;
        private String productId;
        private String productName;
        private String productPropertyId;
        private String propertyName;
        private int quantity;
        private String shopName;
        /**
         * Has a setter, unlike price, spikePrice and specialSellPrice. Nothing in the class
         * derives it from them, so whatever sets it decides which price is shown.
         */
        private double showPrice;
        /**
         * Separate from quantity and settable, so the shown count can differ from the received
         * count until something reconciles them.
         */
        private int showQuantity;
        private int specialQuantity;
        /**
         * Sale start and end times are strings, so they must be parsed before they can be compared
         * with the current time.
         */
        private String specialSellEndTime;
        private double specialSellPrice;
        private String specialSellStartTime;
        private double spikePrice;
        private int stockQuantity;
        private String thumbnail;
        private int toFetch;
        /**
         * This is the only boolean field in ObjBean and it starts false. Its setter allows it to
         * be toggled locally without touching the int flags.
         */
        private boolean enable;

        public int getActiveId() {
            return activeId;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public String getBusinessId() {
            return businessId;
        }

        public int getEquityVoucherPoints() {
            return equityVoucherPoints;
        }

        public int getFinishedProductCostPrice() {
            return finishedProductCostPrice;
        }

        public int getGiveNumber() {
            return giveNumber;
        }

        public String getId() {
            return id;
        }

        public int getIsActiveEnable() {
            return isActiveEnable;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public int getIsUse() {
            return isUse;
        }

        public double getOrderGoodsPrice() {
            return orderGoodsPrice;
        }

        public double getPrice() {
            return price;
        }

        public List<ObjBean> getProduceList() {
            return produceList;
        }

        public int getProduceType() {
            return produceType;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPropertyId() {
            return productPropertyId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getShopName() {
            return shopName;
        }

        public double getShowPrice() {
            return showPrice;
        }

        /**
         * Overwrites the stored value outright; no check against the other prices happens here.
         */
        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public int getShowQuantity() {
            return showQuantity;
        }

        /**
         * Accepts any int, including 0 or a value above stockQuantity; no range is enforced here.
         */
        public void setShowQuantity(int showQuantity) {
            this.showQuantity = showQuantity;
        }

        public int getSpecialQuantity() {
            return specialQuantity;
        }

        public String getSpecialSellEndTime() {
            return specialSellEndTime;
        }

        public double getSpecialSellPrice() {
            return specialSellPrice;
        }

        public String getSpecialSellStartTime() {
            return specialSellStartTime;
        }

        public double getSpikePrice() {
            return spikePrice;
        }

        public int getStockQuantity() {
            return stockQuantity;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getToFetch() {
            return toFetch;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
