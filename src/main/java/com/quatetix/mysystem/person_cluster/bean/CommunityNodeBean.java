/*
 * Plain data holder for a response whose rows each carry a name and a member count, with getters
 * and setters named after the fields.
 */
package com.quatetix.mysystem.person_cluster.bean;

import java.util.List;

public class CommunityNodeBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String name;
        /**
         * Kept as a string, so callers must parse it before counting with it.
         */
        private String memberCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(String memberCount) {
            this.memberCount = memberCount;
        }
    }
}
