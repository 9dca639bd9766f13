/*
 * Maps a reply with a success flag and one ObjBean of three strings: accountNickName, headImag and
 * selfSummary. All are read-only and null unless filled from outside.
 */
package com.quatetix.mysystem.bean;

public class CenterInfoBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String accountNickName;
        private String headImag;
        private String selfSummary;

        public String getAccountNickName() {
            return accountNickName;
        }

        public String getHeadImag() {
            return headImag;
        }

        public String getSelfSummary() {
            return selfSummary;
        }
    }
}
