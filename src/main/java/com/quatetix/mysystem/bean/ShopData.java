/*
 * Holds a shop page response: a msg, a success flag and a payload carrying the shop's name and
 * fansNum, a favorite flag and a list of GoodsListBean products. No code in these classes assigns
 * the fields, so any value not filled from outside keeps the Java default: null, false or 0.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ShopData {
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
        private ShopBean shop;
        private boolean isFavorite;
        private List<GoodsListBean> product;

        public ShopBean getShop() {
            return shop;
        }

        /**
         * The getter adds an is prefix to a field already named isFavorite, so callers use
         * isIsFavorite. Here the flag is a boolean, while SupplierProductBean keeps isFavorite as
         * an int.
         */
        public boolean isIsFavorite() {
            return isFavorite;
        }

        public List<GoodsListBean> getProduct() {
            return product;
        }

        public static class ShopBean {
            private String name;
            private String fansNum;

            public String getName() {
                return name;
            }

            public String getFansNum() {
                return fansNum;
            }
        }
    }
}
