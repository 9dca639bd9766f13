/*
 * Holds one order's detail response as a three-level tree. The payload carries the order, the
 * delivery address, and the no, realeName and phone fields. The order carries times, money, int
 * status and type codes and its line items. A caller reaches a line item through
 * getObj().getOrder().getOrderItemVos(), and any step can be null if the response left it out, so
 * each level needs a check before the next call.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ShopOrderDetailBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private OrderBean order;
        private AccountAddressBean accountAddress;
        private String no;
        private String realeName;
        private String phone;

        public OrderBean getOrder() {
            return order;
        }

        public AccountAddressBean getAccountAddress() {
            return accountAddress;
        }

        public String getNo() {
            return no;
        }

        public String getRealeName() {
            return realeName;
        }

        public String getPhone() {
            return phone;
        }

        public static class OrderBean {
            private String no;
            private String createTime;
            private String payTime;
            /**
             * The getter hands back this same list, so a caller that sorts or edits it changes
             * what every later caller sees.
             */
            private List<OrderItemVosBean> orderItemVos;
            /**
             * Order totals are doubles while a line item's price is a String, so code that adds
             * line prices to compare with orderMoney must parse them first.
             */
            private double orderMoney;
            private double logisticsMoney;
            /**
             * Status and type are bare int codes with no named constants here, so their meanings
             * rest with the code that reads them; a missing code reads as 0.
             */
            private int orderStatus;
            private int orderType;
            private boolean quGoods;

            public String getNo() {
                return no;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public List<OrderItemVosBean> getOrderItemVos() {
                return orderItemVos;
            }

            public double getOrderMoney() {
                return orderMoney;
            }

            public double getLogisticsMoney() {
                return logisticsMoney;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public int getOrderType() {
                return orderType;
            }

            public boolean isQuGoods() {
                return quGoods;
            }

            public static class OrderItemVosBean {
                /**
                 * Because price is text, an empty or non-numeric value causes no error when the
                 * bean is filled and fails only when a caller parses it.
                 */
                private String price;
                private String productName;
                private int quantity;
                private String realeName;
                private String thumbnail;

                public String getPrice() {
                    return price;
                }

                public String getProductName() {
                    return productName;
                }

                public int getQuantity() {
                    return quantity;
                }

                public String getRealeName() {
                    return realeName;
                }

                public String getThumbnail() {
                    return thumbnail;
                }
            }
        }

        /**
         * The delivery address is split into receiver, mobile, province, city, area and street
         * parts; this class holds only the parts and builds no joined form.
         */
        public static class AccountAddressBean {
            private String auroraCode;
            private String realName;
            private String memberMobile;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String streetAddress;

            public String getAuroraCode() {
                return auroraCode;
            }

            public String getRealName() {
                return realName;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getStreetAddress() {
                return streetAddress;
            }
        }
    }
}
