/*
 * Plain data holder for a list of rows, each giving a number, a real name and a creation time, all
 * kept as strings exactly as received.
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

public class CommunityNodeInfoBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String number;
        private String realName;
        /**
         * Stored unparsed; nothing in this class checks or converts its format, so any display or
         * ordering by time is up to the caller.
         */
        private String createTime;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
