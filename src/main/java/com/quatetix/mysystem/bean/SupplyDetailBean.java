/*
 * Holds one entry's detail response: a success flag and a payload with a list of image links plus
 * title, reward, status, times, counts, standard, content, productId and taskNum, all as Strings.
 * The count fields num, surplus, getTheNumber, completeTheNumber and taskNum are text, so any
 * arithmetic on them needs parsing first.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SupplyDetailBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * Each image entry wraps a single link String. The list itself may be null when absent, so
         * check it before iterating.
         */
        private List<ImageListsBean> imageLists;
        private String title;
        private String rewardNum;
        private String status;
        private String startTime;
        private String stopTime;
        private String num;
        private String surplus;
        private String standard;
        private String getTheNumber;
        private String completeTheNumber;
        private String content;
        private String productId;
        private String taskNum;

        public List<ImageListsBean> getImageLists() {
            return imageLists;
        }

        public String getTitle() {
            return title;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public String getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getNum() {
            return num;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getStandard() {
            return standard;
        }

        /**
         * The getter adds a get prefix to a field already named getTheNumber, which gives
         * getGetTheNumber.
         */
        public String getGetTheNumber() {
            return getTheNumber;
        }

        public String getCompleteTheNumber() {
            return completeTheNumber;
        }

        public String getContent() {
            return content;
        }

        public String getProductId() {
            return productId;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public static class ImageListsBean {
            private String link;

            public String getLink() {
                return link;
            }
        }
    }
}
