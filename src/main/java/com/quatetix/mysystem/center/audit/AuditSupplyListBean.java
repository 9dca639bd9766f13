/*
 * Reply holding a code, a message and a DataBean that wraps resClusterPortList. Each entry in that
 * list gives an id, a name, a logo image path, an industry name and a creation time. The accessors
 * are plain throughout, and each field maps one-to-one to the reply key of the same name.
 */
package com.quatetix.mysystem.center.audit;

import java.util.List;

public class AuditSupplyListBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the reply has no list, so callers must check it before iterating
         * or calling size().
         */
        private List<ResClusterPortListBean> resClusterPortList;

        public List<ResClusterPortListBean> getResClusterPortList() {
            return resClusterPortList;
        }

        public void setResClusterPortList(List<ResClusterPortListBean> resClusterPortList) {
            this.resClusterPortList = resClusterPortList;
        }

        /**
         * One entry of resClusterPortList. Its text fields stay null when their keys are absent.
         */
        public static class ResClusterPortListBean {

            private String id;
            private String resClusterName;
            private String logoImage;
            private String industryName;
            /**
             * A primitive long, so a missing createTime reads as 0 rather than null, and code
             * formatting it gets a real number either way.
             */
            private long createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getResClusterName() {
                return resClusterName;
            }

            public void setResClusterName(String resClusterName) {
                this.resClusterName = resClusterName;
            }

            public String getLogoImage() {
                return logoImage;
            }

            public void setLogoImage(String logoImage) {
                this.logoImage = logoImage;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
