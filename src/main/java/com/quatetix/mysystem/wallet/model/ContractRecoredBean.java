/*
 * One contract record: a remark, a value and a creation time, all kept as text. It has the same
 * first three fields as TradingRecordBean, but no addresses.
 */
package com.quatetix.mysystem.wallet.model;

public class ContractRecoredBean {

    private String remark;
    private String value;
    private String createTime;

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
}
