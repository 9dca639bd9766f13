/*
 * Holds a response with a success flag and a list of entries, each with id, title, content,
 * startTime, stopTime, rewardNum and num, all as Strings.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SupplyContractBean {
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String id;
        private String title;
        private String content;
        /**
         * The start and stop times are raw text, so checking whether a moment falls between them
         * needs both parsed into a time type first.
         */
        private String startTime;
        private String stopTime;
        private String rewardNum;
        private String num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getRewardNum() {
            return rewardNum;
        }

        public String getNum() {
            return num;
        }
    }
}
