/*
 * Binds one product line of a subsidy order detail: name, property text, price with a "¥" prefix
 * and quantity with a "×" prefix. It also shows a thumbnail that Glide loads from a fixed image
 * host joined with the item's path.
 */
package com.quatetix.mysystem.center.credit.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ShopSubsidyDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopSubsidyDetailAdapter extends BaseQuickAdapter<ShopSubsidyDetailBean.ObjBean.OrderItemVosBean, BaseViewHolder> {

    private Context context;

    public ShopSubsidyDetailAdapter(Context context, int layoutResId, @Nullable List<ShopSubsidyDetailBean.ObjBean.OrderItemVosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSubsidyDetailBean.ObjBean.OrderItemVosBean item) {
        helper.setText(R.id.product_name, item.getProductName())
                .setText(R.id.tv_rule, item.getPropertyName())
                .setText(R.id.price, "¥" + item.getPrice())
                .setText(R.id.number, "×" + item.getQuantity());
        String picUrl = "http://images.shop.example" + item.getThumbnail();
        Glide.with(context)
                .load(picUrl)
                .apply(new RequestOptions().error(R.mipmap.defaul).centerCrop()
                        .placeholder(R.mipmap.defaul))
                .into((ImageView) helper.getView(R.id.iv_photo));

    }
}
