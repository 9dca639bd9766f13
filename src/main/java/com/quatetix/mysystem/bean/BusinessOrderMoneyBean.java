/*
 * Maps a reply with a success flag and one ObjBean holding cashWithdrawalTotalMoney as a double,
 * which reads 0.0 when not filled.
 */
package com.quatetix.mysystem.bean;

public class BusinessOrderMoneyBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private double cashWithdrawalTotalMoney;

        public double getCashWithdrawalTotalMoney() {
            return cashWithdrawalTotalMoney;
        }
    }
}
