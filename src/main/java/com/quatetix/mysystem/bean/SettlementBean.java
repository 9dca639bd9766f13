/*
 * Wraps a success flag, a message and one settlement object with a list of products, a delivery
 * address, two money values as doubles, a subsidy id and a products text field. Every class in the
 * tree implements Serializable, so the whole reply can be written out as long as the List held in
 * productVos is itself serializable. There are getters only; the doubles read 0.0 when unset.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class SettlementBean implements Serializable {
    private String msg;
    private ObjBean obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean implements Serializable {
        private List<ProductVosBean> productVos;
        private AddressBean address;
        /**
         * freeMoney and orderMoney are binary doubles, so sums can pick up rounding error, for
         * example 0.1 + 0.2 gives 0.30000000000000004; round before showing or comparing amounts.
         */
        private double freeMoney;
        private double orderMoney;
        private String subsidyId;
        /**
         * productsJson is plain text kept next to the productVos list, and nothing here keeps the
         * two in step.
         */
        private String productsJson;

        public List<ProductVosBean> getProductVos() {
            return productVos;
        }

        public AddressBean getAddress() {
            return address;
        }

        public double getFreeMoney() {
            return freeMoney;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public String getSubsidyId() {
            return subsidyId;
        }

        public String getProductsJson() {
            return productsJson;
        }

        public static class ProductVosBean implements Serializable {
            /**
             * Product prices are strings while the order totals above are doubles, so combining
             * them means parsing each price first.
             */
            private String marketPrice;
            private String propertyChildName;
            private String propertyName;
            private String quantity;
            private String spikePrice;
            private String thumbnail;
            private String title;

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getPropertyChildName() {
                return propertyChildName;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getSpikePrice() {
                return spikePrice;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class AddressBean implements Serializable {
            private String id;
            private String name;
            private String regionName;
            private String mobile;
            private String provinceName;
            private String cityName;
            private String townName;
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getTownName() {
                return townName;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
