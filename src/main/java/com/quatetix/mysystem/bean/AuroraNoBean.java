/*
 * Maps a reply with a code and a DataBean holding a single auroraCode string; both are read-only
 * here.
 */
package com.quatetix.mysystem.bean;

public class AuroraNoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String auroraCode;

        public String getAuroraCode() {
            return auroraCode;
        }
    }
}
