/*
 * Models a response whose data can carry up to three kinds of order record: a card order, a member
 * order and a bulk card order. Each kind has an id, a creation time kept as text, and product
 * information. DataBean holds one reference per kind, and nothing here enforces that exactly one
 * is set, so a reader checks each getter for null before use. Only the card order carries a
 * BigDecimal price, and only the member order carries a count; the bulk card order has neither.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.math.BigDecimal;

public class PickUpGoodsEntity {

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

    /**
     * Holds the three order variants side by side rather than through a common supertype, so code
     * that handles them has to branch on which getter returns non-null.
     */
    public static class DataBean {

        private CardOrderDTOBean cardOrderDTO;
        private MemberOrderDTOBean memberOrderDTO;
        private BulkCardOrderDTOBean bulkCardOrderDTO;

        public CardOrderDTOBean getCardOrderDTO() {
            return cardOrderDTO;
        }

        public void setCardOrderDTO(CardOrderDTOBean cardOrderDTO) {
            this.cardOrderDTO = cardOrderDTO;
        }

        public MemberOrderDTOBean getMemberOrderDTO() {
            return memberOrderDTO;
        }

        public void setMemberOrderDTO(MemberOrderDTOBean memberOrderDTO) {
            this.memberOrderDTO = memberOrderDTO;
        }

        public BulkCardOrderDTOBean getBulkCardOrderDTO() {
            return bulkCardOrderDTO;
        }

        public void setBulkCardOrderDTO(BulkCardOrderDTOBean bulkCardOrderDTO) {
            this.bulkCardOrderDTO = bulkCardOrderDTO;
        }

        /**
         * orderPrice is a BigDecimal, so compare it with compareTo rather than equals. equals also
         * checks scale, so 12.5 and 12.50 are unequal under equals but equal under compareTo.
         */
        public static class CardOrderDTOBean {

            private String orderId;
            /**
             * Kept as text, not as a date type. Sorting or comparing these values works on the
             * string, and it only matches time order if the sender's format is fixed-width.
             */
            private String createTime;
            private String productInfo;
            private BigDecimal orderPrice;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(String productInfo) {
                this.productInfo = productInfo;
            }

            public BigDecimal getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(BigDecimal orderPrice) {
                this.orderPrice = orderPrice;
            }
        }

        public static class MemberOrderDTOBean {

            private String orderId;
            private String createTime;
            private String productInfo;
            /**
             * productNum is a primitive int, so a missing value reads as 0 and cannot be told
             * apart from an explicit zero.
             */
            private int productNum;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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
        }

        /**
         * Has no price or quantity field, so no amount or count for a bulk card order can be read
         * from this type.
         */
        public static class BulkCardOrderDTOBean {

            private String orderId;
            private String createTime;
            private String productInfo;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(String productInfo) {
                this.productInfo = productInfo;
            }
        }
    }
}
