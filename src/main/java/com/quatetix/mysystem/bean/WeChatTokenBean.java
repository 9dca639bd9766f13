/*
 * Holds the access_token from a WeChat token reply; the field is named exactly as the reply key so
 * the parser maps it.
 */
package com.quatetix.mysystem.bean;

public class WeChatTokenBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
