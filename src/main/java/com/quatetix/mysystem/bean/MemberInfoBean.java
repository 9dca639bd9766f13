/*
 * Wraps a member-info reply whose nested ObjBean carries the member's profile and two figures as
 * Strings, next to msg and a success flag.
 */
package com.quatetix.mysystem.bean;

public class MemberInfoBean {
    private String msg;
    private ObjBean obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String headImage;
        private String nickName;
        /**
         * amount and score arrive as text, so callers must turn them into numbers before doing any
         * arithmetic.
         */
        private String amount;
        private String score;

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAmount() {
            return amount;
        }

        public String getScore() {
            return score;
        }
    }
}
