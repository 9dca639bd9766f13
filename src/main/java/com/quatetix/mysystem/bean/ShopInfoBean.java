/*
 * Holds a shop summary response: a success flag and a payload with name, thumbnail, no, id and an
 * int productNum. A missing productNum reads as 0, while the missing String fields read as null.
 */
package com.quatetix.mysystem.bean;

public class ShopInfoBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String name;
        private String thumbnail;
        private String no;
        private String id;
        private int productNum;

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getNo() {
            return no;
        }

        public String getId() {
            return id;
        }

        public int getProductNum() {
            return productNum;
        }
    }
}
