/*
 * One transfer record with every field kept as text: remark, value, creation time, sender address
 * and receiver address. TradingAdapter shows all five, with the remark as the title and both
 * addresses in one two-line text. Null fields are replaced there, not here.
 */
package com.quatetix.mysystem.wallet.model;

public class TradingRecordBean {

    private String remark;
    /**
     * The value is text, so the row shows it exactly as received, with no number formatting.
     */
    private String value;
    private String createTime;
    private String fromAddress;
    private String toAddress;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
