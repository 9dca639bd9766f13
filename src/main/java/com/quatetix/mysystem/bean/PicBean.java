/*
 * Wraps a list of image entries, each holding one picture string; getImgList returns the stored
 * list itself, so changes made through it change this bean.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class PicBean {
    private List<ImgListBean> imgList;

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public static class ImgListBean {
        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
