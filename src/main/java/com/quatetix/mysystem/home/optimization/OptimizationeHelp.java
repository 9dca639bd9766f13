/*
 * Holds the data for one row of the home list, with getItemType telling the adapter which layout
 * and fields to use. Each row type reads only its own fields; the others stay at their defaults,
 * which is null for most lists.
 */
package com.quatetix.mysystem.home.optimization;

import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.bean.TypeBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品
 **/
public class OptimizationeHelp implements MultiItemEntity {
    public static final int TYPE_BANNER = 0;     //轮播
    public static final int TYPE_ONE = 1;        //标题
    public static final int TYPE_TWO = 2;        //单个图片
    public static final int TYPE_THREE = 3;      //横向产品列表
    public static final int TYPE_FOUR = 4;       //更多精品标题
    public static final int TYPE_FIVE = 5;       //更多产品列表
    public static final int TYPE_CATEGORY_SECOND = 6;    //二级分类
    public static final int TYPE_CATEGORY = 7;    //一级分类
    /**
     * Defaults to the title row when setType is never called.
     */
    private int type = TYPE_ONE;
    private List<String> mImages = new ArrayList<>();
    private List<TypeBean> mCategory;
    private List<TypeBean> mListChild;
    private String mTitle;
    private OptimizationBean.ObjBean.HealthyPlayImgBean mHealthyNewImgBean;
    private List<OptimizationBean.ObjBean.SellWellProductsBean> mMoreProducts;
    private List<OptimizationBean.ObjBean.SellWellProductsBean> mNewList;
    private List<QuanTumProductBean.ObjBean.ListBean> listBeans = new ArrayList<>();
    private List<OptimizationBean.ObjBean.HealthyPlayImgBean> mBannerList;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Keeps the bean list and appends one prefixed URL per bean to mImages, in the same order.
     * mImages is appended to, not cleared, so a second call adds URLs after the first set while
     * mBannerList holds only the latest beans. A null argument throws.
     */
    public void setImages(List<OptimizationBean.ObjBean.HealthyPlayImgBean> images) {
        mBannerList = images;
        for (OptimizationBean.ObjBean.HealthyPlayImgBean bean : images) {
            mImages.add(("http://image.shop.example" + bean.getPicture()));
        }
    }

    public List<OptimizationBean.ObjBean.HealthyPlayImgBean> getBannerList() {
        return mBannerList;
    }

    public List<String> getImages() {
        return mImages;
    }

    public void setCategoryList(List<TypeBean> category) {
        mCategory = category;
    }

    public List<TypeBean> getCategory() {
        return mCategory;
    }

    public void setFourCategoryList(List<TypeBean> listChild) {
        mListChild = listChild;
    }

    public List<TypeBean> getListChild() {
        return mListChild;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in the row.
     */
    public List<QuanTumProductBean.ObjBean.ListBean> getOtherList() {
        return listBeans;
    }

    /**
     * Copies the given products into the row's own list, replacing earlier ones. Later changes to
     * the caller's list are not seen here, and null throws.
     */
    public void setOtherList(List<QuanTumProductBean.ObjBean.ListBean> beans) {
        listBeans.clear();
        listBeans.addAll(beans);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setSingleImage(OptimizationBean.ObjBean.HealthyPlayImgBean healthyNewImgBean) {
        mHealthyNewImgBean = healthyNewImgBean;
    }

    /**
     * Stays null until setSingleImage is called; the single-image row reads its picture path from
     * this bean.
     */
    public OptimizationBean.ObjBean.HealthyPlayImgBean getSingleImage() {
        return mHealthyNewImgBean;
    }

    public void setNewList(List<OptimizationBean.ObjBean.SellWellProductsBean> newProducts) {
        this.mNewList = newProducts;
    }

    public List<OptimizationBean.ObjBean.SellWellProductsBean> getNewList() {
        return mNewList;
    }
}
