/*
 * Holds a response envelope of data, message and code whose payload is one summary object: status
 * strings, several codes, three URL strings and three port counts. Unlike PersonCulsterBean's
 * payload, addPortAuroraCode and addPortUserName are typed Object here. This payload also adds an
 * orderCount, which is untyped as well. Every accessor only reads or writes its field, so nothing
 * ties the counts or statuses to one another.
 */
package com.quatetix.mysystem.bean;

public class PersonClusterHomeBean {

    /**
     * Null until setData is called, so readers must check it before using any summary field.
     */
    private DataBean data;
    private String msg;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        private String approvalStatus;
        /**
         * Typed Object, as are orderCount and addPortUserName, so values come back untyped and
         * need a runtime type check before casting.
         */
        private Object addPortAuroraCode;
        /**
         * A yes/no-style flag held as a String, as isReceive is, so readers compare text. Nothing
         * here limits it to particular values.
         */
        private String isAddPort;
        private Object orderCount;
        private String isReceive;
        /**
         * The three port counts are primitive ints that default to 0 when not set, so a missing
         * count reads as zero.
         */
        private int consumePortCount;
        private String parentAuroraCode;
        private int supplyPortCount;
        private String userRename;
        /**
         * The URL fields are plain Strings that are never parsed or checked as URLs.
         */
        private String resClusterPortAddUrl;
        /**
         * The spelling Cluter is shared with the accessor names and with the matching fields in
         * PersonCulsterBean. A rename has to change the field, both accessors and the other class
         * together.
         */
        private String humanCluterPortAddURL;
        private Object addPortUserName;
        private String humanCluterPortURL;
        private int serverPortCount;
        /**
         * Named id here, where PersonCulsterBean's payload uses humanCluterPortId. Code moving
         * data between the two must map one name to the other.
         */
        private String id;
        private String auroraCode;

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public Object getAddPortAuroraCode() {
            return addPortAuroraCode;
        }

        public void setAddPortAuroraCode(Object addPortAuroraCode) {
            this.addPortAuroraCode = addPortAuroraCode;
        }

        public String getIsAddPort() {
            return isAddPort;
        }

        public void setIsAddPort(String isAddPort) {
            this.isAddPort = isAddPort;
        }

        public Object getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(Object orderCount) {
            this.orderCount = orderCount;
        }

        public String getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }

        public int getConsumePortCount() {
            return consumePortCount;
        }

        public void setConsumePortCount(int consumePortCount) {
            this.consumePortCount = consumePortCount;
        }

        public String getParentAuroraCode() {
            return parentAuroraCode;
        }

        public void setParentAuroraCode(String parentAuroraCode) {
            this.parentAuroraCode = parentAuroraCode;
        }

        public int getSupplyPortCount() {
            return supplyPortCount;
        }

        public void setSupplyPortCount(int supplyPortCount) {
            this.supplyPortCount = supplyPortCount;
        }

        public String getUserRename() {
            return userRename;
        }

        public void setUserRename(String userRename) {
            this.userRename = userRename;
        }

        public String getResClusterPortAddUrl() {
            return resClusterPortAddUrl;
        }

        public void setResClusterPortAddUrl(String resClusterPortAddUrl) {
            this.resClusterPortAddUrl = resClusterPortAddUrl;
        }

        public String getHumanCluterPortAddURL() {
            return humanCluterPortAddURL;
        }

        public void setHumanCluterPortAddURL(String humanCluterPortAddURL) {
            this.humanCluterPortAddURL = humanCluterPortAddURL;
        }

        public Object getAddPortUserName() {
            return addPortUserName;
        }

        public void setAddPortUserName(Object addPortUserName) {
            this.addPortUserName = addPortUserName;
        }

        public String getHumanCluterPortURL() {
            return humanCluterPortURL;
        }

        public void setHumanCluterPortURL(String humanCluterPortURL) {
            this.humanCluterPortURL = humanCluterPortURL;
        }

        public int getServerPortCount() {
            return serverPortCount;
        }

        public void setServerPortCount(int serverPortCount) {
            this.serverPortCount = serverPortCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuroraCode() {
            return auroraCode;
        }

        public void setAuroraCode(String auroraCode) {
            this.auroraCode = auroraCode;
        }
    }
}
