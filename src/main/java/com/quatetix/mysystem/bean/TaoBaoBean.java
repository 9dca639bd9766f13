/*
 * Holds a search result response: a success flag and resultList. Each item has itemId, provcity,
 * shopTitle, shortTitle, title, a list of smallImages strings and zkFinalPrice.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class TaoBaoBean {
    private List<ResultListBean> resultList;
    private boolean success;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Items can be serialized without the outer class, since a static nested class keeps no outer
     * link. The smallImages list is written only if the list object present at runtime is itself
     * Serializable.
     */
    public static class ResultListBean implements Serializable {
        private String itemId;
        private String provcity;
        private String shopTitle;
        private String shortTitle;
        private List<String> smallImages;
        private String title;
        /**
         * zkFinalPrice is a String, so it must be parsed before prices are compared or sorted.
         */
        private String zkFinalPrice;

        public String getItemId() {
            return itemId;
        }

        public String getProvcity() {
            return provcity;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public List<String> getSmallImages() {
            return smallImages;
        }

        public String getTitle() {
            return title;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }
    }
}
