/*
 * Maps a reply with a code, a message and a DataBean carrying an agreement's title, content text
 * and file path. No class here assigns these fields, so they are null unless filled from outside.
 */
package com.quatetix.mysystem.bean;

public class AgreementBean {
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
        private String agreementContent;
        private String agreementTitle;
        private String filePath;

        public String getAgreementContent() {
            return agreementContent;
        }

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
