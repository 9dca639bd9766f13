/*
 * Holds the first-page reply: a success flag and an ObjBean with six lists, one per section, whose
 * items each carry a single picture string. The six item classes have the same shape but are
 * distinct types, so one section's list cannot be passed where another section's list is expected.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class NewFirstBean {
    private ObjBean obj;
    /**
     * success is a primitive boolean, so a reply without it reads as false.
     */
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        /**
         * Each list is null, not empty, when its section is missing, so every getter result needs
         * its own null check before use.
         */
        private List<AdvanceSaleBean> advanceSale;
        private List<HotPushBean> hotPush;
        private List<LimitedTimeBean> limitedTime;
        private List<MandatoryBean> mandatory;
        private List<PreferentialBean> preferential;
        private List<RecommendBean> recommend;

        public List<AdvanceSaleBean> getAdvanceSale() {
            return advanceSale;
        }

        public List<HotPushBean> getHotPush() {
            return hotPush;
        }

        public List<LimitedTimeBean> getLimitedTime() {
            return limitedTime;
        }

        public List<MandatoryBean> getMandatory() {
            return mandatory;
        }

        public List<PreferentialBean> getPreferential() {
            return preferential;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * Has the same single picture field as the other five item classes.
         */
        public static class AdvanceSaleBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        public static class LimitedTimeBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        public static class HotPushBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        public static class RecommendBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        public static class PreferentialBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }

        public static class MandatoryBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }
    }
}
