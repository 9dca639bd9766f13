/*
 * Carries the display data for one wallet entry: the constructor fills all five fields at once,
 * and each can later be replaced through its setter; no value is checked, so null strings and any
 * int values are kept as given.
 */
package com.quatetix.mysystem.wallet.model;

public class WalletBean {
    private int image;//图片ID
    private  String derive;//钱包派生路径
    private String content;//钱包地址
    private int bbb; //标签颜色
    private String aaa; //标签文字

    /**
     * Arguments are stored in the same order as the fields, with nothing copied or validated.
     */
    public WalletBean(int image, String derive, String content, int bbb, String aaa) {
        this.image = image;
        this.derive = derive;
        this.content = content;
        this.bbb = bbb;
        this.aaa = aaa;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getDerive() {
        return derive;
    }

    public void setDerive(String derive) {
        this.derive = derive;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBbb() {
        return bbb;
    }

    public void setBbb(int bbb) {
        this.bbb = bbb;
    }

    public String getAaa() {
        return aaa;
    }

    public void setAaa(String aaa) {
        this.aaa = aaa;
    }
}
