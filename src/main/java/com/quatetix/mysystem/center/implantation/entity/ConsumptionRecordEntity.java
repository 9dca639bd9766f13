/*
 * Pairs a code and message with a DataBean that offers two views of records: a flat list of
 * consumption rows, and a list of month groups that each have a month label, a count and their own
 * order rows. The two lists are separate fields and nothing here links them, so a row in one need
 * not appear in the other. Every class is a mutable holder: setters store the given list or value
 * as is, and getters hand back the same reference. Money is split between an exact BigDecimal
 * order price and a double account price and discount.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;
import java.math.BigDecimal;

public class ConsumptionRecordEntity {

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
     * Both lists start null rather than empty, so iterating one that was never set throws a
     * NullPointerException.
     */
    public static class DataBean {

        private List<ConsumeDTOListBean> consumeDTOList;
        private List<ImplantOrderMonthDTOListBean> implantOrderMonthDTOList;

        public List<ConsumeDTOListBean> getConsumeDTOList() {
            return consumeDTOList;
        }

        public void setConsumeDTOList(List<ConsumeDTOListBean> consumeDTOList) {
            this.consumeDTOList = consumeDTOList;
        }

        public List<ImplantOrderMonthDTOListBean> getImplantOrderMonthDTOList() {
            return implantOrderMonthDTOList;
        }

        public void setImplantOrderMonthDTOList(List<ImplantOrderMonthDTOListBean> implantOrderMonthDTOList) {
            this.implantOrderMonthDTOList = implantOrderMonthDTOList;
        }

        public static class ConsumeDTOListBean {

            private String orderId;
            private String auroraCode;
            private String realName;
            private String levelName;
            /**
             * Held as text; no date type or parsing is involved.
             */
            private String createTime;
            private String productName;
            private String productInfo;
            /**
             * Primitive int, so an unset count reads as 0 rather than null and cannot be told
             * apart from a real zero.
             */
            private int productNum;
            /**
             * Exact decimal price. BigDecimal and double do not combine directly, so mixing it
             * with the double fields below needs a conversion such as
             * BigDecimal.valueOf(accountPrice).
             */
            private BigDecimal orderPrice;
            /**
             * Binary floating point, so decimal amounts may not be exact: 0.1 + 0.2 evaluates to
             * 0.30000000000000004. An unset value reads as 0.0.
             */
            private double accountPrice;
            /**
             * Also a double defaulting to 0.0; this class does not fix the scale it uses, for
             * example 0.9 versus 90.
             */
            private double discount;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getAuroraCode() {
                return auroraCode;
            }

            public void setAuroraCode(String auroraCode) {
                this.auroraCode = auroraCode;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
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

            public BigDecimal getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(BigDecimal orderPrice) {
                this.orderPrice = orderPrice;
            }

            public double getAccountPrice() {
                return accountPrice;
            }

            public void setAccountPrice(double accountPrice) {
                this.accountPrice = accountPrice;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }
        }

        /**
         * Declares no fields of its own and only scopes the nested ConsumeDTOListBean below. That
         * nested type is a different type from DataBean.ConsumeDTOListBean, even though the two
         * share a simple name.
         */
        public static class ConsumeMonthDTOListBean {

            /**
             * Carries a subset of the flat row's fields and no prices. An instance of one
             * ConsumeDTOListBean cannot be assigned to the other, so code must name the enclosing
             * class, as in DataBean.ConsumeMonthDTOListBean.ConsumeDTOListBean, to pick this one.
             */
            public static class ConsumeDTOListBean {

                private String orderId;
                private String auroraCode;
                private String createTime;
                private String productInfo;
                private int productNum;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getAuroraCode() {
                    return auroraCode;
                }

                public void setAuroraCode(String auroraCode) {
                    this.auroraCode = auroraCode;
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
        }

        /**
         * One month group: a label, a count, and the order rows for that month.
         */
        public static class ImplantOrderMonthDTOListBean {

            /**
             * Month label kept as text, in whatever format was set.
             */
            private String monthStr;
            /**
             * A separate int that is not computed from implantOrderDTOList, so it can differ from
             * the list's size. It reads 0 when unset.
             */
            private int consumeNum;
            /**
             * Stored by reference, and null when unset.
             */
            private List<ImplantOrderDTOListBean> implantOrderDTOList;

            public String getMonthStr() {
                return monthStr;
            }

            public void setMonthStr(String monthStr) {
                this.monthStr = monthStr;
            }

            public int getConsumeNum() {
                return consumeNum;
            }

            public void setConsumeNum(int consumeNum) {
                this.consumeNum = consumeNum;
            }

            public List<ImplantOrderDTOListBean> getImplantOrderDTOList() {
                return implantOrderDTOList;
            }

            public void setImplantOrderDTOList(List<ImplantOrderDTOListBean> implantOrderDTOList) {
                this.implantOrderDTOList = implantOrderDTOList;
            }

            /**
             * Order row inside a month group. Like the flat row, it keeps createTime as text and
             * productNum as an int defaulting to 0, but it carries no price fields.
             */
            public static class ImplantOrderDTOListBean {

                private String orderId;
                private String auroraCode;
                private String createTime;
                private String productName;
                private int productNum;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getAuroraCode() {
                    return auroraCode;
                }

                public void setAuroraCode(String auroraCode) {
                    this.auroraCode = auroraCode;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public int getProductNum() {
                    return productNum;
                }

                public void setProductNum(int productNum) {
                    this.productNum = productNum;
                }
            }
        }
    }
}
