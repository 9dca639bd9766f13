/*
 * Update-check reply: a code, a message and a DataBean describing the published app version. Only
 * getters exist, so the parser fills the fields directly and callers only read them.
 */
package com.quatetix.mysystem.bean;

public class UpdateBean {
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

    /**
     * All version details are text. isForcedUpdate is a string, not a boolean, so callers compare
     * its text rather than testing it as a flag.
     */
    public static class DataBean {
        private String appContent;
        private String appDownloadUrl;
        private String appVersion;
        private String isForcedUpdate;
        private String versionContent;

        public String getAppContent() {
            return appContent;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getIsForcedUpdate() {
            return isForcedUpdate;
        }

        public String getVersionContent() {
            return versionContent;
        }
    }
}
