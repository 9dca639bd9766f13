/*
 * A reply with a code string and a data object whose only field, isPower, is a string; values come
 * only from JSON field mapping.
 */
package com.quatetix.mysystem.bean;

public class AccessGiftBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isPower;

        public String getIsPower() {
            return isPower;
        }
    }
}
