/*
 * Response with a success flag and an inner object holding a list of ListBean products. Each
 * ListBean carries prices, counts, a title and thumbnail, sale timing fields and a listChild of
 * ProdctPropertyBean.ObjBean.ListChildBean rows, the same row type used in ProdctPropertyBean, so
 * one row type serves both responses.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class QuanTumProductBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String businessId;
            private int frontShow;
            private int giveNumber;
            private String id;
            /**
             * setListChild replaces the whole list reference, so rows can be swapped in after
             * loading, and getListChild returns that list itself rather than a copy.
             */
            private List<ProdctPropertyBean.ObjBean.ListChildBean> listChild;
            /**
             * Price types differ: orderGoodsPrice is a string while specialSellPrice and
             * spikePrice are doubles, so comparing them needs the string parsed first.
             */
            private String orderGoodsPrice;
            /**
             * An int; nothing here keeps it non-negative or relates it to the quantities in
             * listChild.
             */
            private int residualQuantity;
            private String shopId;
            private double specialSellPrice;
            /**
             * specialSellTime is a settable long, while specialSellEndTime is a string with only a
             * getter; nothing here keeps the two consistent.
             */
            private long specialSellTime;
            private double spikePrice;
            private String thumbnail;
            private String title;
            /**
             * Settable but with no getter, so its value is read only through direct field access;
             * it defaults to false.
             */
            private boolean lossEffective;
            private String specialSellEndTime;
            private int produceType;

            public String getBusinessId() {
                return businessId;
            }

            public int getFrontShow() {
                return frontShow;
            }

            public int getGiveNumber() {
                return giveNumber;
            }

            public String getId() {
                return id;
            }

            public List<ProdctPropertyBean.ObjBean.ListChildBean> getListChild() {
                return listChild;
            }

            public void setListChild(List<ProdctPropertyBean.ObjBean.ListChildBean> listChild) {
                this.listChild = listChild;
            }

            public String getOrderGoodsPrice() {
                return orderGoodsPrice;
            }

            public int getResidualQuantity() {
                return residualQuantity;
            }

            public String getShopId() {
                return shopId;
            }

            public double getSpecialSellPrice() {
                return specialSellPrice;
            }

            public long getSpecialSellTime() {
                return specialSellTime;
            }

            public void setSpecialSellTime(long specialSellTime) {
                this.specialSellTime = specialSellTime;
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

            public void setLossEffective(boolean lossEffective) {
                this.lossEffective = lossEffective;
            }

            public String getSpecialSellEndTime() {
                return specialSellEndTime;
            }

            public int getProduceType() {
                return produceType;
            }
        }
    }
}
