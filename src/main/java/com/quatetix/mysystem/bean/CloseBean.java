/*
 * Models the reply for settling an order: a success flag, a message and one ObjBean with money
 * totals, balances, a delivery address and the goods. Goods come in two shapes. productVos is a
 * flat list whose amounts are all text. listProduct groups ListProductVoBean items under each
 * business, and each group has its own freight and subtotal. Most values are read-only as
 * received. Setters let the client overwrite a group's freight and subtotal, the isOrderForm flag,
 * the product map text and each item's car and eye fields.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class CloseBean {
    private String msg;
    /**
     * A single object, not a list as in CartBean, and null until filled from outside.
     */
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
        /**
         * This type is the nested CloseBean.ObjBean.AddressBean declared below, which shadows the
         * package's top-level AddressBean. It lacks isDefault and is not Parcelable, so it cannot
         * be passed where AddressBean.ObjBean is expected.
         */
        private AddressBean address;
        /**
         * Money amounts are doubles, so totals built by adding them can show binary rounding (0.7
         * + 0.1 gives 0.7999999999999999); round to two places before display or comparison.
         */
        private double freeMoney;
        private double orderMoney;
        private double downpayment;
        private double payment;
        private double handPrice;
        /**
         * Flat list whose amounts and quantity are strings; they must be parsed, for example "2"
         * into 2, before any arithmetic, and parsing fails on empty text.
         */
        private List<ProductVosBean> productVos;
        /**
         * Goods grouped by business. Each ListProductBean is one group with its own freight and
         * subtotal, and a settlement may hold several groups.
         */
        private List<ListProductBean> listProduct;
        private int orderFormPCId;
        /**
         * An int flag that, unlike most fields here, has a setter, so the client can change it
         * after parsing; its values are not defined in this class.
         */
        private int isOrderForm;
        /**
         * An int flag also found on CartBean items. Here it belongs to the whole order rather than
         * to one item.
         */
        private int toFetch;
        /**
         * The balances are read as received. Nothing here checks that needsBalance stays within
         * orderBalance or directionalBalance, and nothing derives one balance from another.
         */
        private double directionalBalance;
        /**
         * Plain text kept apart from the structured address object; nothing in this class keeps
         * the two in step.
         */
        private String customerAddress;
        private double orderBalance;
        private double needsBalance;
        /**
         * Both booleans default to false when not filled, so a missing value reads as false rather
         * than unknown.
         */
        private boolean manyStoreAddress;
        private boolean healthyOrder;
        private int isDiscount;
        /**
         * Holds JSON as raw text rather than parsed objects, so a reader must parse it separately.
         * The setter replaces the whole text, so a partial edit means rebuilding the string.
         */
        private String businessProductMapJson;

        public AddressBean getAddress() {
            return address;
        }

        public double getFreeMoney() {
            return freeMoney;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public double getDownpayment() {
            return downpayment;
        }

        public double getPayment() {
            return payment;
        }

        public double getHandPrice() {
            return handPrice;
        }

        public List<ProductVosBean> getProductVos() {
            return productVos;
        }

        public List<ListProductBean> getListProduct() {
            return listProduct;
        }

        public int getOrderFormPCId() {
            return orderFormPCId;
        }

        public int getIsOrderForm() {
            return isOrderForm;
        }

        public void setIsOrderForm(int isOrderForm) {
            this.isOrderForm = isOrderForm;
        }

        public int getToFetch() {
            return toFetch;
        }

        public double getDirectionalBalance() {
            return directionalBalance;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public double getOrderBalance() {
            return orderBalance;
        }

        public double getNeedsBalance() {
            return needsBalance;
        }

        public boolean isManyStoreAddress() {
            return manyStoreAddress;
        }

        public boolean isHealthyOrder() {
            return healthyOrder;
        }

        public int getIsDiscount() {
            return isDiscount;
        }

        public String getBusinessProductMapJson() {
            return businessProductMapJson;
        }

        public void setBusinessProductMapJson(String businessProductMapJson) {
            this.businessProductMapJson = businessProductMapJson;
        }

        /**
         * Carries the same fields as AddressBean.ObjBean except isDefault, with no setters and no
         * Parcel support. City and province ids are ints; the rest are strings.
         */
        public static class AddressBean {
            private String address;
            private int cityId;
            private String cityName;
            private String id;
            private String mobile;
            private String name;
            private int provinceId;
            private String provinceName;
            private String regionName;
            private String townName;

            public String getAddress() {
                return address;
            }

            public int getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getTownName() {
                return townName;
            }
        }

        /**
         * One business's share of the order: its id and name, a freight label and amount, its
         * items and a subtotal. freeMoney, freightName and subtotal have setters, so the client
         * can rewrite freight and subtotal per group. Nothing here derives the subtotal from the
         * items.
         */
        public static class ListProductBean {
            private String businessId;
            private String businessName;
            /**
             * A per-group amount separate from ObjBean.freeMoney. Nothing here sums the groups
             * into the top-level value, so changing one leaves the other as it was.
             */
            private double freeMoney;
            private String freightName;
            private List<ListProductVoBean> listProductVo;
            private double subtotal;

            public String getBusinessId() {
                return businessId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public double getFreeMoney() {
                return freeMoney;
            }

            public void setFreeMoney(double freeMoney) {
                this.freeMoney = freeMoney;
            }

            public String getFreightName() {
                return freightName;
            }

            public void setFreightName(String freightName) {
                this.freightName = freightName;
            }

            public List<ListProductVoBean> getListProductVo() {
                return listProductVo;
            }

            public void setSubtotal(double subtotal) {
                this.subtotal = subtotal;
            }

            /**
             * One product line with its property choice, prices, quantity and sale window. It also
             * has two sets of free-text details, the car fields and the left and right eye fields
             * with interpupillary distance, which have setters so the client can fill them per
             * item.
             */
            public static class ListProductVoBean {
                private int activeId;
                private String carConfiguration;
                private String carModels;
                private String carRests;
                private String carYear;
                private String describe;
                private String id;
                /**
                 * Kept as a string like the other eye fields, so blank or non-numeric input is
                 * stored as given.
                 */
                private String interpupillaryDistance;
                private int isActiveEnable;
                private int isSpecial;
                /**
                 * Left and right prescription values are strings with plain setters. No range or
                 * format check happens here, so validation belongs to whoever sets them.
                 */
                private String leftAstigmatismDegree;
                private String leftMyopicDegree;
                private String leftShaftPosition;
                private String marketPrice;
                private int produceType;
                private String productClassId;
                private String propertyChildName;
                private String propertyId;
                private String propertyName;
                /**
                 * Quantity is a double here but an int on CartBean items. Converting with a cast
                 * truncates: (int) 2.5 gives 2.
                 */
                private double quantity;
                private String rests;
                private String rightAstigmatismDegree;
                private String rightMyopicDegree;
                private String rightShaftPosition;
                /**
                 * A double with a setter, while marketPrice stays a string. Mixing the two in one
                 * calculation needs marketPrice parsed first.
                 */
                private double showPrice;
                /**
                 * The sale window is text, so both ends must be parsed before any check against
                 * the current time.
                 */
                private String specialSellEndTime;
                private String specialSellStartTime;
                private double spikePrice;
                private String thumbnail;
                private String title;

                public int getActiveId() {
                    return activeId;
                }

                public String getCarConfiguration() {
                    return carConfiguration;
                }

                public void setCarConfiguration(String carConfiguration) {
                    this.carConfiguration = carConfiguration;
                }

                public String getCarModels() {
                    return carModels;
                }

                public void setCarModels(String carModels) {
                    this.carModels = carModels;
                }

                public String getCarRests() {
                    return carRests;
                }

                public void setCarRests(String carRests) {
                    this.carRests = carRests;
                }

                public String getCarYear() {
                    return carYear;
                }

                public void setCarYear(String carYear) {
                    this.carYear = carYear;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public String getId() {
                    return id;
                }

                public String getInterpupillaryDistance() {
                    return interpupillaryDistance;
                }

                public void setInterpupillaryDistance(String interpupillaryDistance) {
                    this.interpupillaryDistance = interpupillaryDistance;
                }

                public int getIsActiveEnable() {
                    return isActiveEnable;
                }

                public int getIsSpecial() {
                    return isSpecial;
                }

                public String getLeftAstigmatismDegree() {
                    return leftAstigmatismDegree;
                }

                public void setLeftAstigmatismDegree(String leftAstigmatismDegree) {
                    this.leftAstigmatismDegree = leftAstigmatismDegree;
                }

                public String getLeftMyopicDegree() {
                    return leftMyopicDegree;
                }

                public void setLeftMyopicDegree(String leftMyopicDegree) {
                    this.leftMyopicDegree = leftMyopicDegree;
                }

                public String getLeftShaftPosition() {
                    return leftShaftPosition;
                }

                public void setLeftShaftPosition(String leftShaftPosition) {
                    this.leftShaftPosition = leftShaftPosition;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public int getProduceType() {
                    return produceType;
                }

                public String getProductClassId() {
                    return productClassId;
                }

                public String getPropertyChildName() {
                    return propertyChildName;
                }

                public String getPropertyId() {
                    return propertyId;
                }

                public String getPropertyName() {
                    return propertyName;
                }

                public double getQuantity() {
                    return quantity;
                }

                public String getRests() {
                    return rests;
                }

                public void setRests(String rests) {
                    this.rests = rests;
                }

                public String getRightAstigmatismDegree() {
                    return rightAstigmatismDegree;
                }

                public void setRightAstigmatismDegree(String rightAstigmatismDegree) {
                    this.rightAstigmatismDegree = rightAstigmatismDegree;
                }

                public String getRightMyopicDegree() {
                    return rightMyopicDegree;
                }

                public void setRightMyopicDegree(String rightMyopicDegree) {
                    this.rightMyopicDegree = rightMyopicDegree;
                }

                public String getRightShaftPosition() {
                    return rightShaftPosition;
                }

                public void setRightShaftPosition(String rightShaftPosition) {
                    this.rightShaftPosition = rightShaftPosition;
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

                public String getSpecialSellStartTime() {
                    return specialSellStartTime;
                }

                public double getSpikePrice() {
                    return spikePrice;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * A flat product line where every amount, even quantity and downpayment, is a String,
         * unlike ListProductVoBean. isAllowGiveBack is the only int field and has no meaning
         * defined here.
         */
        public static class ProductVosBean {
            private String downpayment;
            private int isAllowGiveBack;
            private String marketPrice;
            private String propertyChildName;
            private String propertyName;
            private String quantity;
            private String specialSellPrice;
            private String thumbnail;
            private String title;

            public String getDownpayment() {
                return downpayment;
            }

            public int getIsAllowGiveBack() {
                return isAllowGiveBack;
            }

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

            public String getSpecialSellPrice() {
                return specialSellPrice;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
