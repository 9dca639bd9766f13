/*
 * Holds the unionid from a WeChat user-info reply, named exactly as the reply key.
 */
package com.quatetix.mysystem.bean;

public class WeChatUserBean {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
