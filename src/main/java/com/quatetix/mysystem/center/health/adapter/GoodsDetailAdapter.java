/*
 * Binds the product lines of an order: each text field comes straight from its item, and Glide
 * loads the thumbnail into a center-cropped, rounded image.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.OrderItemEntity;
import com.quatetix.mysystem.utils.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单商品明细adapter
 */
public class GoodsDetailAdapter extends BaseQuickAdapter<OrderItemEntity, BaseViewHolder> {


    public GoodsDetailAdapter(int layoutResId, @Nullable List<OrderItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
        // The labels stay even when the value is missing: an empty property name shows just "规格："
        // and an empty remark shows "备注信息：无". Price and quantity are printed with String.valueOf,
        // without two-decimal formatting.
        helper.setText(R.id.tv_goods_name, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                .setText(R.id.tv_goods_price, String.valueOf(item.getPrice()))
                .setText(R.id.tv_specification_name, TextUtils.isEmpty(item.getPropertyName()) ? "规格：" : "规格：" + item.getPropertyName())
                .setText(R.id.tv_goods_number, String.valueOf(item.getQuantity()))
                .setText(R.id.tv_remark_information, TextUtils.isEmpty(item.getDescribe()) ? "备注信息：无" : "备注信息：" + item.getDescribe());
        // The thumbnail path is appended to a fixed image host, so an empty path loads the bare
        // host; pending and failed loads show the default mipmap. CenterCrop runs before the
        // rounding transform, so corners are cut on the cropped bitmap.
        Glide.with(mContext)
                .load("http://image.mall.example" + (TextUtils.isEmpty(item.getThumbnail()) ? "" : item.getThumbnail()))
                .apply(new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform()))
                .error(R.mipmap.defaul)
                .placeholder(R.mipmap.defaul))
                .into(((ImageView) helper.getView(R.id.iv_goods_picture)));
    }
}
