/*
 * Wraps a code, a message and a data part in which entries are grouped by month. Each month entry
 * has a label string and its own list of receive entries, each with a creation time, an order
 * number and a product number. Reaching one entry takes two list levels, monthDTOList and then
 * receiveDTOList, and either may be null.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class RepayRecordListBean {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<MonthDTOListBean> monthDTOList;

        public List<MonthDTOListBean> getMonthDTOList() {
            return monthDTOList;
        }

        public static class MonthDTOListBean {
            private String monthStr;
            /**
             * Holds the entries for this month only; the month label sits beside it in monthStr.
             */
            private List<ReceiveDTOListBean> receiveDTOList;

            public String getMonthStr() {
                return monthStr;
            }

            public List<ReceiveDTOListBean> getReceiveDTOList() {
                return receiveDTOList;
            }

            public static class ReceiveDTOListBean {
                private String createTime;
                private String orderNo;
                private String productNum;

                public String getCreateTime() {
                    return createTime;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public String getProductNum() {
                    return productNum;
                }
            }
        }
    }
}
