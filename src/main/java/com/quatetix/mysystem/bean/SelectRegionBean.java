/*
 * Models a three-level region tree: a list of provinces, each with a name, an id and a list of
 * cities, and each city with a name, an id and a list of areas. Finding an area id takes three
 * nested lookups, and any list along the way may be null.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SelectRegionBean {
    private List<LocalListBean> localList;

    public List<LocalListBean> getLocalList() {
        return localList;
    }

    public static class LocalListBean {
        private String provinceName;
        private List<RegionBean> region;
        private String provinceId;

        public String getProvinceName() {
            return provinceName;
        }

        public List<RegionBean> getRegion() {
            return region;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public static class RegionBean {
            private String cityName;
            private String cityId;
            private List<StateBean> state;

            public String getCityName() {
                return cityName;
            }

            public String getCityId() {
                return cityId;
            }

            public List<StateBean> getState() {
                return state;
            }

            /**
             * Leaf level of the tree: each area has only a name and an id, with no list below it.
             */
            public static class StateBean {
                private String areaName;
                private String areaId;

                public String getAreaName() {
                    return areaName;
                }

                public String getAreaId() {
                    return areaId;
                }
            }
        }
    }
}
