/*
 * Models a response with a success flag and a list of groups, each holding ListChildBean rows that
 * give one property's prices, quantities and counts. Reading goes outer to inner: isSuccess, then
 * getObj, then each group's getListChild. The getters return the stored lists themselves, so edits
 * through them change the bean, and a list that was never assigned is null rather than empty.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ProdctPropertyBean {
    private List<ObjBean> obj;
    /**
     * Primitive boolean, so when never set it reads false and an unfilled response looks like a
     * failure.
     */
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private List<ListChildBean> listChild;

        public List<ListChildBean> getListChild() {
            return listChild;
        }

        public static class ListChildBean {
            /**
             * Only cartQuantity and userCount have setters, so these two counts can be changed
             * after the row is filled; every other field keeps the value it was loaded with.
             */
            private int cartQuantity;
            /**
             * Prices here are int except orderGoodsPrice, which is double; mixing them in
             * arithmetic promotes the int to double.
             */
            private int finishedProductCostPrice;
            private int giveNumber;
            private String id;
            private String name;
            private double orderGoodsPrice;
            private String productId;
            private int quantity;
            private int spikePrice;
            private int userCount;
            private int welfarePrice;

            public int getCartQuantity() {
                return cartQuantity;
            }

            public void setCartQuantity(int cartQuantity) {
                this.cartQuantity = cartQuantity;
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

            public String getName() {
                return name;
            }

            public double getOrderGoodsPrice() {
                return orderGoodsPrice;
            }

            public String getProductId() {
                return productId;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getSpikePrice() {
                return spikePrice;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public int getWelfarePrice() {
                return welfarePrice;
            }
        }
    }
}
