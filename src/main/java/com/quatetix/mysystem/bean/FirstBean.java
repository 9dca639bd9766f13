/*
 * Maps a home page reply: a success flag and one block holding a membership picture, a list of
 * banner images and a list of product classes. Each banner gives a title, picture, link, link
 * address and integer link type. Each product class gives id, name and picture. A nested type also
 * describes special-sale products.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class FirstBean {
    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean {
        private MembershipCollectionBean membershipCollection;
        private List<ListIndexImgVoBean> listIndexImgVo;
        private List<ListProductClassVoBean> listProductClassVo;

        public MembershipCollectionBean getMembershipCollection() {
            return membershipCollection;
        }

        public List<ListIndexImgVoBean> getListIndexImgVo() {
            return listIndexImgVo;
        }

        public List<ListProductClassVoBean> getListProductClassVo() {
            return listProductClassVo;
        }

        public static class ListIndexImgVoBean {
            private String link;
            private String linkAddress;
            /**
             * Link type is an int, so a missing value reads as 0, and code that branches on it
             * treats absent and 0 alike.
             */
            private int linkType;
            private String picture;
            private String title;

            public String getLink() {
                return link;
            }

            public String getLinkAddress() {
                return linkAddress;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getPicture() {
                return picture;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ListProductClassVoBean {
            private String name;
            private String picture;
            private String id;

            public String getName() {
                return name;
            }

            /**
             * Name and picture are writable, so code can relabel an entry or swap its picture
             * after it is read.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Describes one special-sale product: id, title, thumbnail, and market and special prices
         * as strings, with remaining quantity as an int.
         */
        public static class ListSpecialSellProductVoBean {
            private String id;
            private String marketPrice;
            /**
             * A missing quantity reads as 0.
             */
            private int residualQuantity;
            private String specialSellPrice;
            private String thumbnail;
            private String title;

            public String getId() {
                return id;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public int getResidualQuantity() {
                return residualQuantity;
            }

            public String getSpecialSellPrice() {
                return specialSellPrice;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class MembershipCollectionBean {
            private String picture;

            public String getPicture() {
                return picture;
            }
        }
    }
}
