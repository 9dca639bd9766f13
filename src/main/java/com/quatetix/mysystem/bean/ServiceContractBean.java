package com.quatetix.mysystem.bean;

import java.util.List;

/**
 * Wraps a success flag, a message and a list of contracts, each with begin, start and stop times,
 * a consumer status, a contract image, an id, a summary, a task code and a title. All values are
 * strings except the status, and any of them may be null.
 */
public class ServiceContractBean {
    private String msg;
    private List<ObjBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private String beginTime;
        /**
         * consumerStatus is an int here but a string in ServerContractBean.RecordsBean, so moving
         * a value between them needs conversion; unset, it reads 0.
         */
        private int consumerStatus;
        private String contractImage;
        private String id;
        private String startTime;
        private String stopTime;
        private String summary;
        private String taskCode;
        private String title;

        public String getBeginTime() {
            return beginTime;
        }

        public int getConsumerStatus() {
            return consumerStatus;
        }

        public String getContractImage() {
            return contractImage;
        }

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getSummary() {
            return summary;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public String getTitle() {
            return title;
        }
    }
}
