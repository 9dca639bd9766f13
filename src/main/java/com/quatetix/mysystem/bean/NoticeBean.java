/*
 * Wraps a notice reply: a String code and a DataBean with the notice's name, content and a long
 * maintainTime.
 */
package com.quatetix.mysystem.bean;

public class NoticeBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long, so values beyond the int range fit; it reads 0 when absent.
         */
        private long maintainTime;
        private String noticeName;
        private String noticeContent;

        public long getMaintainTime() {
            return maintainTime;
        }

        public String getNoticeName() {
            return noticeName;
        }

        public String getNoticeContent() {
            return noticeContent;
        }
    }
}
