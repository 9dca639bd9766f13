/*
 * Maps a reply with a success flag and a list of ObjBean entries, each a product entry with its
 * business, thumbnail and prices. select and showPrice are the only fields with setters, so the
 * client can mark entries and replace the shown price without touching the rest.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class CollectBean {
    /**
     * Nothing here assigns the list or provides an empty default, so it is null until filled from
     * outside.
     */
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private int activeId;
        private String businessIcon;
        private String businessId;
        private String businessName;
        private String id;
        private String productId;
        private String productName;
        /**
         * productNum is text, not a number, so it must be parsed before it is counted or compared.
         */
        private String productNum;
        private int returnUab;
        /**
         * Unlike CartBean's int flags this is a boolean, read through getSelect rather than an
         * is-prefixed getter. It stays false until set.
         */
        private boolean select;
        /**
         * Nothing here derives this from specialSellPrice or spikePrice, so a caller that picks
         * among the three prices has to do so itself.
         */
        private double showPrice;
        /**
         * The sale start and end are strings; comparing them with the current time requires
         * parsing both first.
         */
        private String specialSellEndTime;
        private double specialSellPrice;
        private String specialSellStartTime;
        private double spikePrice;
        private String thumbnail;

        public int getActiveId() {
            return activeId;
        }

        public String getBusinessIcon() {
            return businessIcon;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNum() {
            return productNum;
        }

        public int getReturnUab() {
            return returnUab;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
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

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
