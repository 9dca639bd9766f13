/*
 * Reply whose obj carries an order amount and a free value, both kept as the text the reply sends,
 * with getters only.
 */
package com.quatetix.mysystem.bean;

public class UpdateFreeBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String orderMoney;
        private String free;

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getFree() {
            return free;
        }
    }
}
