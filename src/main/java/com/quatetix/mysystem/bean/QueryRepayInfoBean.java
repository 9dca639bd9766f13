/*
 * Response with a string code and a data object holding an int useNum and a double
 * repayTotalMoney; as a double, the total is stored in binary floating point and may not equal a
 * decimal amount exactly.
 */
package com.quatetix.mysystem.bean;

public class QueryRepayInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int useNum;
        private double repayTotalMoney;

        public int getUseNum() {
            return useNum;
        }

        public double getRepayTotalMoney() {
            return repayTotalMoney;
        }
    }
}
