/*
 * Holds a code, message and data envelope for a list of records. The payload pairs an isReceive
 * string and an int ableReceiveNum with a list of records; each record carries an auroraCode, an
 * orderNo, an int status and a nested product summary with id, title, thumbnail and spikePrice.
 * Four levels of static nested classes mirror the nesting of the data, so reading a price means
 * walking through data, recordList, one entry and productInfo, and any of these may be null when
 * unset.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;
import java.math.BigDecimal;

public class ReceiveRecordEntity {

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
         * Kept as a String, not a boolean, so the caller decides which text counts as true;
         * nothing here converts it.
         */
        private String isReceive;
        /**
         * Plain int with no bound; it is not derived from the size of recordList, so the two can
         * disagree.
         */
        private int ableReceiveNum;
        /**
         * Null until set.
         */
        private List<RecordListBean> recordList;

        public String getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }

        public int getAbleReceiveNum() {
            return ableReceiveNum;
        }

        public void setAbleReceiveNum(int ableReceiveNum) {
            this.ableReceiveNum = ableReceiveNum;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * Static nested class, so it can be constructed without a DataBean instance.
         */
        public static class RecordListBean {

            private String auroraCode;
            private String orderNo;
            private int status;
            /**
             * Null until set, so callers that read spikePrice must check this reference first.
             */
            private ProductInfoBean productInfo;

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(ProductInfoBean productInfo) {
                this.productInfo = productInfo;
            }

            public static class ProductInfoBean {

                private String id;
                private String title;
                private String thumbnail;
                /**
                 * BigDecimal keeps the exact decimal value supplied; comparisons should use
                 * compareTo, because equals also compares scale, which makes 9.9 and 9.90 unequal.
                 */
                private BigDecimal spikePrice;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public BigDecimal getSpikePrice() {
                    return spikePrice;
                }

                public void setSpikePrice(BigDecimal spikePrice) {
                    this.spikePrice = spikePrice;
                }
            }
        }
    }
}
