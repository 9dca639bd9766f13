/*
 * Binds one product line inside an order card: picture from the fixed image host, name, quantity,
 * an optional member name, and a price whose amount is shown in red. The row layout also holds an
 * invoice view and a plain price view, which are hidden here in favour of the coloured price and
 * the member name.
 */
package com.quatetix.mysystem.center.credit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ShopOrderInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopOrderItemAdapter extends BaseQuickAdapter<ShopOrderInfoBean.ObjBean.OrderItemVosBean, BaseViewHolder> {

    private Context context;

    public ShopOrderItemAdapter(Context context, int layoutResId, @Nullable List<ShopOrderInfoBean.ObjBean.OrderItemVosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderInfoBean.ObjBean.OrderItemVosBean item) {
        helper.getView(R.id.invoice).setVisibility(View.GONE);
        helper.getView(R.id.price).setVisibility(View.GONE);
        helper.getView(R.id.price2).setVisibility(View.VISIBLE);
        helper.getView(R.id.userName).setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load("http://images.shop.example"+item.getThumbnail())
                    .apply(new RequestOptions().error(R.mipmap.defaul).placeholder(R.mipmap.defaul)
                            .centerCrop())
                    .into((ImageView) helper.getView(R.id.image));
            String price2 = "价格：¥" + item.getPrice();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(price2);
            // The span starts at index 3, the "¥" after the three-character label. For a price of
            // 25 the text "价格：¥25" is red from "¥" to the end.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 3, price2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.name, item.getProductName())
                    .setText(R.id.count, "数量：" + item.getQuantity())
                    .setText(R.id.userName, TextUtils.isEmpty(item.getRealeName()) ? "" : "会员名称：" + item.getRealeName())
                    .setText(R.id.price2, stringBuilder);
    }

}
