/*
 * Holds a code, a message and a data field that, unlike in the sibling classes, is a list of
 * entries rather than one object; each entry has an int type, a string createTime and a BigDecimal
 * shopPoint.
 */
package com.quatetix.mysystem.center.health.model;

import java.util.List;
import java.math.BigDecimal;

public class VoucherConsumptionEntity {

    private String code;
    private String msg;
    /**
     * A list rather than a single DataBean, so callers iterate instead of reading one payload;
     * null until set.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads as 0 when unset; nothing here interprets its values.
         */
        private int type;
        private String createTime;
        /**
         * Stored as given; no sign or scale rule is applied.
         */
        private BigDecimal shopPoint;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public BigDecimal getShopPoint() {
            return shopPoint;
        }

        public void setShopPoint(BigDecimal shopPoint) {
            this.shopPoint = shopPoint;
        }
    }
}
