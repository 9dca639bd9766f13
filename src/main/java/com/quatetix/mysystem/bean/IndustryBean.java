/*
 * Maps a reply with a code, a message and a data block listing industries, each an id and an
 * industry name.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class IndustryBean {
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
        /**
         * Reaching the list takes getData() then getIndustryDTOList(); either returns null if that
         * part was never filled.
         */
        private List<IndustryDTOListBean> industryDTOList;

        public List<IndustryDTOListBean> getIndustryDTOList() {
            return industryDTOList;
        }

        public static class IndustryDTOListBean {
            private String id;
            private String industryName;

            public String getId() {
                return id;
            }

            public String getIndustryName() {
                return industryName;
            }
        }
    }
}
