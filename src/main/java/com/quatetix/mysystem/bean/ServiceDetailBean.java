/*
 * Wraps a success flag and a list of service detail entries. Each entry holds two photo lists,
 * status codes, times, ids, contact data, counts, a reward sum and text fields. Two values are
 * ints, consumerStatus and haveReceive, and read 0 when unset; supplierStatus is a string.
 * Everything else is kept as text and returned as is by getters only.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ServiceDetailBean {
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String complete;
        private String confirmTime;
        /**
         * Consumer photos and the photo list use two separate nested types with the same single
         * link field; they share no supertype, so code written for one list will not take the
         * other.
         */
        private List<ConsumerPhotoListBean> consumerPhotoList;
        private int consumerStatus;
        private String dealId;
        private String details;
        private String doneTime;
        private String executor;
        /**
         * haveReceive is a primitive int, so an unset value reads 0 just like a real 0.
         */
        private int haveReceive;
        private String headImage;
        private String id;
        private String insideId;
        private String message;
        private String mobile;
        private String nickName;
        /**
         * num, receive and surplus are counts kept as text; parse them before comparing, for
         * example "3" against "10", which compare the wrong way round as strings.
         */
        private String num;
        private List<PhotoListBean> photoList;
        private String receive;
        private String rewardSum;
        private String standard;
        private String startTime;
        private String stopTime;
        /**
         * supplierStatus is a string while consumerStatus is an int, so the two statuses cannot be
         * compared without conversion.
         */
        private String supplierStatus;
        private String surplus;
        private String taskId;
        private String taskNum;
        private String title;

        public String getComplete() {
            return complete;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public List<ConsumerPhotoListBean> getConsumerPhotoList() {
            return consumerPhotoList;
        }

        public int getConsumerStatus() {
            return consumerStatus;
        }

        public String getDealId() {
            return dealId;
        }

        public String getDetails() {
            return details;
        }

        public String getDoneTime() {
            return doneTime;
        }

        public String getExecutor() {
            return executor;
        }

        public int getHaveReceive() {
            return haveReceive;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getId() {
            return id;
        }

        public String getInsideId() {
            return insideId;
        }

        public String getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNum() {
            return num;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public String getReceive() {
            return receive;
        }

        public String getRewardSum() {
            return rewardSum;
        }

        public String getStandard() {
            return standard;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getSupplierStatus() {
            return supplierStatus;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Holds one link per consumer photo, with the same shape as PhotoListBean below.
         */
        public static class ConsumerPhotoListBean {
            private String link;

            public String getLink() {
                return link;
            }
        }

        public static class PhotoListBean {
            private String link;

            public String getLink() {
                return link;
            }
        }
    }
}
