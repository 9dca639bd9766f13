/*
 * Holds one object with a creation time and a list of progress steps, each with content, a status,
 * an edit time, a user name and an id. Without an outer success flag, a missing obj is the only
 * sign of an empty reply.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ReturnBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String createTime;
        private List<ProgressBean> progress;

        public String getCreateTime() {
            return createTime;
        }

        public List<ProgressBean> getProgress() {
            return progress;
        }

        public static class ProgressBean {
            private String content;
            /**
             * This field is a primitive int, so it reads 0 when no value was set, which cannot be
             * told apart from a real 0.
             */
            private int progressStatus;
            private String userEditTime;
            private String userName;
            private String returnInfoId;

            public String getContent() {
                return content;
            }

            public int getProgressStatus() {
                return progressStatus;
            }

            public String getUserEditTime() {
                return userEditTime;
            }

            public String getUserName() {
                return userName;
            }

            public String getReturnInfoId() {
                return returnInfoId;
            }
        }
    }
}
