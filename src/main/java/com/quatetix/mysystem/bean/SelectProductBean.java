/*
 * Wraps a success flag, a message and a list of products, each with an id, a name and a thumbnail,
 * all strings.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class SelectProductBean {
    private String msg;
    private List<ObjBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * ObjBean implements Serializable while the outer class does not; as a static nested class it
     * holds no reference to an outer object, so an entry can be serialized on its own.
     */
    public static class ObjBean implements Serializable {
        private String productId;
        private String productName;
        private String thumbnail;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
