/*
 * Maps a reply with a success flag and one block of group money figures: the group amount, an
 * undetermined amount and an order money total, all doubles, plus a title string.
 */
package com.quatetix.mysystem.bean;

public class GroupMoneyBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * Doubles are inexact; round before display.
         */
        private double groupMoney;
        private double undeterminedMoney;
        private double orderMoneyTotal;
        private String groupMoneyTitle;

        public double getGroupMoney() {
            return groupMoney;
        }

        public double getUndeterminedMoney() {
            return undeterminedMoney;
        }

        public double getOrderMoneyTotal() {
            return orderMoneyTotal;
        }

        public String getGroupMoneyTitle() {
            return groupMoneyTitle;
        }
    }
}
