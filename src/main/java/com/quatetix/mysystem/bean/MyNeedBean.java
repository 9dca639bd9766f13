/*
 * Holds the user's list of need entries, each an ObjBean with its title, price, product reference
 * and end time.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class MyNeedBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Only ObjBean implements Serializable, so a single entry can be serialized on its own but the
     * MyNeedBean wrapper cannot.
     */
    public static class ObjBean implements Serializable {
        /**
         * action is an int, so a missing value reads as 0.
         */
        private int action;
        private String describe;
        private String endDateTime;
        private String id;
        private String price;
        private String productId;
        private String productName;
        private String title;

        public int getAction() {
            return action;
        }

        public String getDescribe() {
            return describe;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getTitle() {
            return title;
        }
    }
}
