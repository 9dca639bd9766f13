/*
 * Nests ProductsBean inside ObjBean inside the outer class, though neither outer class has fields
 * of its own. ProductsBean holds one product's name, image, quantity and two prices.
 */
package com.quatetix.mysystem.bean;

public class BusinessProductBean {
    public static class ObjBean {
        public static class ProductsBean {
            /**
             * marketPrice and spikePrice are strings while quantity is an int, so the prices need
             * parsing before a figure such as price times quantity can be computed.
             */
            private String marketPrice;
            private String productImage;
            private String productName;
            private int quantity;
            private String spikePrice;

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getProductName() {
                return productName;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getSpikePrice() {
                return spikePrice;
            }
        }
    }
}
