/*
 * Pairs a code and message with a DataBean listing level entries, each pairing a level name with a
 * level label string.
 */
package com.quatetix.mysystem.center.implantation.entity;

import java.util.List;

public class ImplantLevelEntity {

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
         * Null until set and stored by reference. Entries keep whatever order the list had when
         * set, because nothing here sorts them.
         */
        private List<LevelConfigDTOListBean> levelConfigDTOList;

        public List<LevelConfigDTOListBean> getLevelConfigDTOList() {
            return levelConfigDTOList;
        }

        public void setLevelConfigDTOList(List<LevelConfigDTOListBean> levelConfigDTOList) {
            this.levelConfigDTOList = levelConfigDTOList;
        }

        public static class LevelConfigDTOListBean {

            /**
             * Name and label are independent strings. Nothing enforces uniqueness, so duplicate
             * names can occur in the list.
             */
            private String levelName;
            private String levelLabel;

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getLevelLabel() {
                return levelLabel;
            }

            public void setLevelLabel(String levelLabel) {
                this.levelLabel = levelLabel;
            }
        }
    }
}
