/*
 * Wraps a success flag and a list of detail entries. Each entry holds a photo list plus strings
 * for titles, ids, counts, a reward sum, start and stop times, a standard, details and a product
 * link. There are getters only, and every string, count and time stays as given, so callers parse
 * numbers and dates themselves.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ServerContractDetailBean {
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * Each photo entry carries a single link string; the list may be null or empty.
         */
        private List<PhotoListBean> photoList;
        private String insideId;
        private String title;
        private String num;
        /**
         * The reward sum is text, so arithmetic on it needs parsing first, and parsing fails on
         * null or empty values.
         */
        private String rewardSum;
        /**
         * Start and stop times are plain strings; nothing here checks their format or that the
         * start comes before the stop.
         */
        private String startTime;
        private String stopTime;
        private String standard;
        private String details;
        private String productLink;
        private String insideTitle;
        private String taskNum;

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public String getInsideId() {
            return insideId;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getRewardSum() {
            return rewardSum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getStandard() {
            return standard;
        }

        public String getDetails() {
            return details;
        }

        public String getProductLink() {
            return productLink;
        }

        public String getInsideTitle() {
            return insideTitle;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public static class PhotoListBean {
            private String link;

            public String getLink() {
                return link;
            }
        }
    }
}
