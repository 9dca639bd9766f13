/*
 * Response whose code and the data object's single isAllowLz value are both strings, so checks on
 * either compare text, not numbers or booleans; an unassigned data is null.
 */
package com.quatetix.mysystem.bean;

public class PurchaseStatueBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isAllowLz;

        public String getIsAllowLz() {
            return isAllowLz;
        }
    }
}
