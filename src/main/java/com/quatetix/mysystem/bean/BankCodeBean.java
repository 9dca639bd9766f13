/*
 * Maps a reply with a code and a DataBean holding a list of bankCode and bankName pairs. The list
 * is null unless filled from outside.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class BankCodeBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Order and duplicates are kept as received; nothing here indexes the list by code.
         */
        private List<BankCodeListBean> bankCodeList;

        public List<BankCodeListBean> getBankCodeList() {
            return bankCodeList;
        }

        public static class BankCodeListBean {
            private String bankCode;
            private String bankName;

            public String getBankCode() {
                return bankCode;
            }

            public String getBankName() {
                return bankName;
            }
        }
    }
}
