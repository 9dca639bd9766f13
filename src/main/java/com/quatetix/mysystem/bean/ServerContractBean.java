/*
 * Wraps a success flag and one object that holds a total, kept as a string, and a list of records,
 * each with a status, a consumer status, a name, a creation time and an id, all strings.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class ServerContractBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * total is stored text and is not computed from records here, so it need not equal
         * records.size().
         */
        private String total;
        private List<RecordsBean> records;

        public String getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String status;
            private String consumerStatus;
            private String name;
            private String createTime;
            private String id;

            public String getStatus() {
                return status;
            }

            public String getConsumerStatus() {
                return consumerStatus;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }
        }
    }
}
