/*
 * Holds a list of shops, each with an icon, a name, a product count, a fan count and an id, all
 * strings. There is no success flag, so a null obj is the only sign of an empty reply, and counts
 * must be parsed before any arithmetic.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ShopBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String businessIcon;
        private String businessName;
        private String productNum;
        private String fansNum;
        private String id;

        public String getBusinessIcon() {
            return businessIcon;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getProductNum() {
            return productNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getId() {
            return id;
        }
    }
}
