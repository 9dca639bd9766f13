/*
 * Groups one SecondTypeBannerBean with three lists, of SecondTypeBannerBean, TypeBean and
 * GoodsListBean elements. Its accessors only store and return references, so every field is null
 * until set and returned lists are the stored objects.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SecondTypeBean {

    /**
     * A single item of the same type that listIndexImgVo holds in a list; the two are set
     * independently.
     */
    private SecondTypeBannerBean indexImgVo;
    private List<SecondTypeBannerBean> listIndexImgVo;
    private List<TypeBean> listProductClassVo;
    private List<GoodsListBean> listProductFrontVo;

    public SecondTypeBannerBean getIndexImgVo() {
        return indexImgVo;
    }

    public void setIndexImgVo(SecondTypeBannerBean indexImgVo) {
        this.indexImgVo = indexImgVo;
    }

    public List<SecondTypeBannerBean> getListIndexImgVo() {
        return listIndexImgVo;
    }

    public void setListIndexImgVo(List<SecondTypeBannerBean> listIndexImgVo) {
        this.listIndexImgVo = listIndexImgVo;
    }

    public List<TypeBean> getListProductClassVo() {
        return listProductClassVo;
    }

    public void setListProductClassVo(List<TypeBean> listProductClassVo) {
        this.listProductClassVo = listProductClassVo;
    }

    public List<GoodsListBean> getListProductFrontVo() {
        return listProductFrontVo;
    }

    public void setListProductFrontVo(List<GoodsListBean> listProductFrontVo) {
        this.listProductFrontVo = listProductFrontVo;
    }
}
