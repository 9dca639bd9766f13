/*
 * Pairs a code and message with a DataBean that combines five order counts with a list of order
 * rows. The counts are separate int fields, not derived from queryOrderList, so they may not match
 * its size or each other. Each row carries ids, a member name, a creation time string, product
 * text, a quantity, an int order type and an exact BigDecimal price.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;
import java.math.BigDecimal;

public class ImplantationOrderNumberEntity {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All five sizes default to 0, so a value that was never set cannot be told apart from a
         * real zero.
         */
        private int orderListSize;
        private int memberOrderListSize;
        private int implantOrderListSize;
        /**
         * Stored independently of the other counts; nothing here requires the specific sizes to
         * add up to orderListSize.
         */
        private int bulkCardOrderSize;
        private int halfFinishOrderSize;
        /**
         * Null until set, and held by reference, so the getter returns the same list the setter
         * received.
         */
        private List<QueryOrderListBean> queryOrderList;

        public int getOrderListSize() {
            return orderListSize;
        }

        public void setOrderListSize(int orderListSize) {
            this.orderListSize = orderListSize;
        }

        public int getMemberOrderListSize() {
            return memberOrderListSize;
        }

        public void setMemberOrderListSize(int memberOrderListSize) {
            this.memberOrderListSize = memberOrderListSize;
        }

        public int getImplantOrderListSize() {
            return implantOrderListSize;
        }

        public void setImplantOrderListSize(int implantOrderListSize) {
            this.implantOrderListSize = implantOrderListSize;
        }

        public int getBulkCardOrderSize() {
            return bulkCardOrderSize;
        }

        public void setBulkCardOrderSize(int bulkCardOrderSize) {
            this.bulkCardOrderSize = bulkCardOrderSize;
        }

        public int getHalfFinishOrderSize() {
            return halfFinishOrderSize;
        }

        public void setHalfFinishOrderSize(int halfFinishOrderSize) {
            this.halfFinishOrderSize = halfFinishOrderSize;
        }

        public List<QueryOrderListBean> getQueryOrderList() {
            return queryOrderList;
        }

        public void setQueryOrderList(List<QueryOrderListBean> queryOrderList) {
            this.queryOrderList = queryOrderList;
        }

        public static class QueryOrderListBean {

            /**
             * Order id as a String, so compare it with equals().
             */
            private String id;
            /**
             * Member code for the order. Unlike the other rows in this package, the field is named
             * memberAuroraCode rather than auroraCode.
             */
            private String memberAuroraCode;
            private String realName;
            /**
             * Creation time already as a String; nothing here formats or parses it.
             */
            private String createTimeStr;
            private String productInfo;
            /**
             * Quantity as an int defaulting to 0; no lower bound is enforced.
             */
            private int productNum;
            /**
             * Order type as a raw int whose values are not defined in this class. An unset type
             * reads as 0.
             */
            private int orderType;
            /**
             * Exact decimal price, null until set. Multiplying by productNum needs
             * BigDecimal.valueOf(productNum) and multiply(); for example, 12.50 times 3 gives
             * 37.50.
             */
            private BigDecimal orderPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberAuroraCode() {
                return memberAuroraCode;
            }

            public void setMemberAuroraCode(String memberAuroraCode) {
                this.memberAuroraCode = memberAuroraCode;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(String productInfo) {
                this.productInfo = productInfo;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public BigDecimal getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(BigDecimal orderPrice) {
                this.orderPrice = orderPrice;
            }
        }
    }
}
