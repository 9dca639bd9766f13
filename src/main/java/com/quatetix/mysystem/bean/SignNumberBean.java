/*
 * Holds a response with a success flag and a payload of accountHeadImage, accountScore and
 * signinNumber.
 */
package com.quatetix.mysystem.bean;

public class SignNumberBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String accountHeadImage;
        private String accountScore;
        /**
         * The score and the count are Strings, so they show exactly as received but must be parsed
         * before any arithmetic.
         */
        private String signinNumber;

        public String getAccountHeadImage() {
            return accountHeadImage;
        }

        public String getAccountScore() {
            return accountScore;
        }

        public String getSigninNumber() {
            return signinNumber;
        }
    }
}
