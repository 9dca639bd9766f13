/*
 * Shop-page reply. Its ObjBean gives the business name, the fan count as text, a favourite flag
 * and the shop's products as GoodsListBean entries.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class VirtualShopBean {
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
        private String businessName;
        private String fansNum;
        /**
         * An int rather than a boolean, so callers test its number. An absent key leaves it at 0.
         */
        private int isFavorite;
        private List<GoodsListBean> products;

        public String getBusinessName() {
            return businessName;
        }

        public String getFansNum() {
            return fansNum;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public List<GoodsListBean> getProducts() {
            return products;
        }
    }
}
