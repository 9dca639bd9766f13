/*
 * Holds a supplier page response: msg, a success flag and a payload. The payload has the
 * business's name, icon, service phone, area, licence, creation time, fansNum, isFavorite, four
 * score values and a product list. Each product carries a frontShow code, productId, productImage,
 * productName, quantity, returnUab and spikePrice.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SupplierProductBean {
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

    public static class ObjBean {
        private String businessName;
        /**
         * The four scores are doubles that read as 0.0 when absent, which cannot be told apart
         * from a real score of zero.
         */
        private double scoreComplexLevel;
        private String businessIcon;
        /**
         * isFavorite is an int here while ShopData.ObjBean keeps it as a boolean, so a caller must
         * test it as a number; a missing value reads as 0.
         */
        private int isFavorite;
        private int fansNum;
        private List<ProductsBean> products;
        private String customerServicePhone;
        private String areaName;
        private String createTime;
        private double scoreProductDescriptionLevel;
        private double scoreBusinessServiceLevel;
        private double scoreLogisticsLevel;
        private String businessLicense;

        public String getBusinessName() {
            return businessName;
        }

        public double getScoreComplexLevel() {
            return scoreComplexLevel;
        }

        public String getBusinessIcon() {
            return businessIcon;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getFansNum() {
            return fansNum;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getScoreProductDescriptionLevel() {
            return scoreProductDescriptionLevel;
        }

        public double getScoreBusinessServiceLevel() {
            return scoreBusinessServiceLevel;
        }

        public double getScoreLogisticsLevel() {
            return scoreLogisticsLevel;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public static class ProductsBean {
            /**
             * frontShow is an int code with no named constants in this class, so its meaning is
             * set by the code that reads it.
             */
            private int frontShow;
            private String productId;
            private String productImage;
            private String productName;
            private int quantity;
            /**
             * returnUab and spikePrice are Strings while quantity is an int, so the prices need
             * parsing before any sum or comparison.
             */
            private String returnUab;
            private String spikePrice;

            public int getFrontShow() {
                return frontShow;
            }

            public String getProductId() {
                return productId;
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

            public String getReturnUab() {
                return returnUab;
            }

            public String getSpikePrice() {
                return spikePrice;
            }
        }
    }
}
