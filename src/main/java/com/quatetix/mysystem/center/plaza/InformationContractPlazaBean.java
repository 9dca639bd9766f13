/*
 * Holds a response as plain data: a success flag, a message and a list of ObjBean records, each a
 * set of text fields plus one int type. Every member is a bare getter or setter with no checks or
 * conversion, so whatever is set is returned unchanged, and unset fields stay at Java defaults:
 * false, 0 and null.
 */
package com.quatetix.mysystem.center.plaza;

import java.util.List;

public class InformationContractPlazaBean {

    private boolean success;
    private String msg;
    /**
     * Null until setObj is called; an empty list and a missing list are different states, so
     * readers check for null before iterating.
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

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * One record of the list; it has no behaviour and no equality beyond Object's, so two records
     * with the same id are still different objects.
     */
    public static class ObjBean {

        private String id;
        /**
         * The only numeric field; it reads 0 when never set, which cannot be told apart from a set
         * value of 0.
         */
        private int type;
        private String status;
        private String title;
        private String summary;
        private String nickName;
        private String headImage;
        private String contractImage;
        private String productId;
        /**
         * Kept as text, so any arithmetic needs parsing by the caller, which must handle null and
         * non-numeric text itself.
         */
        private String rewardSum;
        /**
         * The three time fields are plain strings with no format enforced here; comparing them as
         * strings orders them correctly only if they share one fixed-width format.
         */
        private String dataCreateTime;
        private String startTime;
        private String stopTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getContractImage() {
            return contractImage;
        }

        public void setContractImage(String contractImage) {
            this.contractImage = contractImage;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getRewardSum() {
            return rewardSum;
        }

        public void setRewardSum(String rewardSum) {
            this.rewardSum = rewardSum;
        }

        public String getDataCreateTime() {
            return dataCreateTime;
        }

        public void setDataCreateTime(String dataCreateTime) {
            this.dataCreateTime = dataCreateTime;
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
    }
}
