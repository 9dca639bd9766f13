/*
 * Response with a success flag, a message and an inner object holding a list of GoodsListBean
 * products; this ObjBean is its own nested type, distinct from the ObjBean classes of the other
 * response beans.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ProductBean {
    private String msg;
    private ObjBean obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private List<GoodsListBean> products;

        public List<GoodsListBean> getProducts() {
            return products;
        }
    }
}
