/*
 * Maps a grant reply: a success flag and one block with a balance, an undetermined balance and a
 * list of records, each with creation time, money text, order number and an integer status type.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class GrantRecordBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private double balance;
        private double undeterminedBalance;
        private List<RecordListBean> recordList;

        public double getBalance() {
            return balance;
        }

        public double getUndeterminedBalance() {
            return undeterminedBalance;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean {
            private String createTime;
            /**
             * Money is a string here while the balances above are doubles, so sums across them
             * need parsing.
             */
            private String money;
            private String orderNo;
            /**
             * A missing status type reads as 0.
             */
            private int statusType;

            public String getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatusType() {
                return statusType;
            }
        }
    }
}
