/*
 * Maps a reply with a success flag and one nested product record: title, class name, market and
 * spike prices, a returnUab value and the shop's name. Reading the shop name takes getObj() then
 * getShop(), and either step returns null if that part was never filled.
 */
package com.quatetix.mysystem.bean;

public class CommodityAuditDetailBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String marketPrice;
        private String productClassName;
        private String returnUab;
        private ShopBean shop;
        /**
         * Prices are strings, so any arithmetic needs parsing first.
         */
        private String spikePrice;
        private String title;

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getProductClassName() {
            return productClassName;
        }

        public String getReturnUab() {
            return returnUab;
        }

        public ShopBean getShop() {
            return shop;
        }

        public String getSpikePrice() {
            return spikePrice;
        }

        public String getTitle() {
            return title;
        }

        public static class ShopBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
