/*
 * Binds supplier beans into a shop row with a logo, a name and a counts line, and makes each row
 * open that supplier's shop screen. The Holder keeps the parent's Context, which serves both for
 * Glide and for starting the activity. The click listener is set on every bind and captures that
 * bind's bean.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ShopBean;
import com.quatetix.mysystem.home.VirtualShopActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Suppliers found by a search: logo, name, number of products and fans. A tap opens the
 * supplier's shop.
 */
public class StoreAdapter extends BaseRecyclerAdapter<ShopBean.ObjBean> {

    @Override
    public CommonHolder<ShopBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ShopBean.ObjBean> {
        @BindView(R.id.iv_shop)
        ImageView ivShop;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_shop_address)
        TextView tvShopAddress;
        /**
         * Used both by Glide and to start VirtualShopActivity.
         */
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_shop_row);
            this.context = context;
        }

        @Override
        public void bindData(final ShopBean.ObjBean bean, int position) {
            // The logo path is appended to the image host. The shop default image shows while
            // loading and on failure, and it is cropped to fill the view.
            Glide.with(context).load("http://image.shop.example" + bean.getBusinessIcon())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.shop_default)
                            .error(R.mipmap.shop_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivShop);
            tvShopName.setText(bean.getBusinessName() == null ? "" : bean.getBusinessName());
            // Both counts share one line. For example, 12 products and 3 fans read as 商品数：12
            // 粉丝数：3.
            tvShopAddress.setText("商品数：" + bean.getProductNum() + "    粉丝数：" + bean.getFansNum());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VirtualShopActivity.class);
                    // businessId is passed as a string, made by concatenating the id with an empty
                    // string.
                    intent.putExtra("businessId", "" + bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
