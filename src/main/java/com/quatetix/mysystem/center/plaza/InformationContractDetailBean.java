/*
 * Holds a detail reply as plain getters and setters: a success flag and msg around obj, a list of
 * ObjBean entries. Each entry carries text fields, two int counters and a nested list of photo
 * links. No method validates or copies anything, so lists are shared by reference between caller
 * and bean. The primitive fields default to false and 0, while every other field stays null until
 * set.
 */
package com.quatetix.mysystem.center.plaza;

import java.util.List;

public class InformationContractDetailBean {

    /**
     * A primitive boolean, so an unset flag reads false and looks the same as an explicit failure.
     */
    private boolean success;
    private String msg;
    /**
     * Each element is a complete ObjBean record; the list is null until set, not empty.
     */
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this bean.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        // Stores the given list reference, so later changes to that list show here too.
        this.obj = obj;
    }

    /**
     * One record. Most values, including times, counts and prices, are kept as text, leaving any
     * parsing to the reader.
     */
    public static class ObjBean {

        private String title;
        private String rewardSum;
        private String startTime;
        private String stopTime;
        /**
         * num is text while surplus below is an int, so comparing the two needs a parse.
         */
        private String num;
        /**
         * Int counter that reads 0 when unset.
         */
        private int surplus;
        private String standard;
        private String receive;
        private String complete;
        /**
         * An int like surplus, so it reads 0 when unset, which looks the same as an explicit zero.
         */
        private int haveReceive;
        private String headImage;
        private String nickName;
        private String mobile;
        private String supplier;
        private String productLink;
        private String insideId;
        private String insidePhoto;
        private String insideTitle;
        /**
         * The price is kept as text, so no rounding happens in this class.
         */
        private String insidePrice;
        private String taskNum;
        private String details;
        /**
         * Nested list of PhotoListBean; null, not empty, when absent.
         */
        private List<PhotoListBean> photoList;
        /**
         * Kept as text, so leading zeros or symbols stay as given.
         */
        private String customerServicePhone;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRewardSum() {
            return rewardSum;
        }

        public void setRewardSum(String rewardSum) {
            this.rewardSum = rewardSum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Returns the int as stored; no bounds are enforced, so negative values pass through.
         */
        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getReceive() {
            return receive;
        }

        public void setReceive(String receive) {
            this.receive = receive;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public int getHaveReceive() {
            return haveReceive;
        }

        /**
         * Accepts any int; nothing ties it to surplus or num.
         */
        public void setHaveReceive(int haveReceive) {
            this.haveReceive = haveReceive;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getProductLink() {
            return productLink;
        }

        public void setProductLink(String productLink) {
            this.productLink = productLink;
        }

        public String getInsideId() {
            return insideId;
        }

        public void setInsideId(String insideId) {
            this.insideId = insideId;
        }

        public String getInsidePhoto() {
            return insidePhoto;
        }

        public void setInsidePhoto(String insidePhoto) {
            this.insidePhoto = insidePhoto;
        }

        public String getInsideTitle() {
            return insideTitle;
        }

        public void setInsideTitle(String insideTitle) {
            this.insideTitle = insideTitle;
        }

        public String getInsidePrice() {
            return insidePrice;
        }

        public void setInsidePrice(String insidePrice) {
            this.insidePrice = insidePrice;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(String taskNum) {
            this.taskNum = taskNum;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        /**
         * Returns the list reference held by this record, not a copy.
         */
        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoListBean> photoList) {
            this.photoList = photoList;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        /**
         * Holds a single link string per photo and no other fields.
         */
        public static class PhotoListBean {

            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
