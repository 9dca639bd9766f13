/*
 * Wraps a code, a message and a data part whose list holds one entry per account, each with a
 * code, a creation time, a mobile number, a real name and a receive count. There are getters only,
 * and any level of the tree may be null.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class RepayAccountListBean {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<RepayDTOListBean> repayDTOList;

        public List<RepayDTOListBean> getRepayDTOList() {
            return repayDTOList;
        }

        public static class RepayDTOListBean {
            private String auroraCode;
            private String createTime;
            private String memberMobile;
            private String realName;
            /**
             * The count is text, not a number: parse it before doing arithmetic, and expect
             * parsing to fail on null or empty values.
             */
            private String receiveTotalNum;

            public String getAuroraCode() {
                return auroraCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMemberMobile() {
                return memberMobile;
            }

            public String getRealName() {
                return realName;
            }

            public String getReceiveTotalNum() {
                return receiveTotalNum;
            }
        }
    }
}
