/*
 * Maps a reply with a code and a data block holding an accid and a token.
 */
package com.quatetix.mysystem.bean;

public class IMInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accid;
        /**
         * The token is a credential, so keep it out of logs.
         */
        private String token;

        public String getAccid() {
            return accid;
        }

        public String getToken() {
            return token;
        }
    }
}
