/*
 * Holds a list of entries, each with productName, quantity, orderNo and createTime as Strings;
 * there is no success or msg field.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SubsidyDetailBean {
    /**
     * This is null when absent, and the getter returns this reference itself.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String productName;
        private String quantity;
        private String orderNo;
        private String createTime;

        public String getProductName() {
            return productName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
