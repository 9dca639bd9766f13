/*
 * Maps an earnings reply: message, success flag and one block with a group money total, an
 * undetermined amount and a list of records, each with creation time, order number and money.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class EarningIssueBean {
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
        /**
         * Totals are doubles, so values like 0.1 are not exact; round or format them before
         * display.
         */
        private double groupMoney;
        private double undeterminedMoney;
        /**
         * Null if the reply lacks the list.
         */
        private List<RecordListBean> recordList;

        public double getGroupMoney() {
            return groupMoney;
        }

        public double getUndeterminedMoney() {
            return undeterminedMoney;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {
            private String createTime;
            private double money;
            private String orderNo;

            public String getCreateTime() {
                return createTime;
            }

            public double getMoney() {
                return money;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
