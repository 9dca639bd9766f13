/*
 * Maps a reply with a code and a DataBean of two counts, isPassCount and isNotPassCount, plus a
 * comment's text and its time as a raw long. Every field is read-only here.
 */
package com.quatetix.mysystem.bean;

public class AuditStatusBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isPassCount;
        private int isNotPassCount;
        private long commentTime;
        private String commentContent;

        public int getIsPassCount() {
            return isPassCount;
        }

        public int getIsNotPassCount() {
            return isNotPassCount;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }
    }
}
