/*
 * Mutable record of one member: real name, number, mobile, creation time and id. Each is a String
 * with a plain getter and setter and no checks, so null or empty values pass straight through.
 */
package com.quatetix.mysystem.bean;

public class MyMemberClass {
    private String realName;
    private String no;
    private String mobile;
    /**
     * createTime is kept as text; no date parsing happens here.
     */
    private String createTime;
    private String id;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
