/*
 * Loads each shop picture bean's relative path from the image host into one cropped image per
 * cell, with no click handling and no other state.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CouponShopPicBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Horizontal strip of a shop's pictures on the shop page.
 */
public class CouponShopPicAdapter extends BaseRecyclerAdapter<CouponShopPicBean> {

    @Override
    public CommonHolder<CouponShopPicBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<CouponShopPicBean> {
        @BindView(R.id.iv_shop_pic)
        ImageView ivShopPic;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_coupon_shop_pic);
            this.context = context;
        }

        @Override
        public void bindData(CouponShopPicBean bean, int position) {
            // Cropping to the cell keeps every strip item the same size whatever the shape of the
            // source picture. The default image covers both loading and failure, and the resized
            // result is cached on disk.
            Glide.with(context).load("http://image.shop.example" + bean.getPicturePath())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivShopPic);
        }
    }
}
