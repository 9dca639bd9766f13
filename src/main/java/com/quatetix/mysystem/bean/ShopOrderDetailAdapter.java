/*
 * Binds each order item to a row view through BaseQuickAdapter's convert callback. Each call hides
 * the invoice and plain price views, shows price2 and userName, loads the thumbnail with Glide and
 * fills the name, quantity, member name and colored price texts. The Context given to the
 * constructor is kept and used for every image load.
 */
package com.quatetix.mysystem.bean;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopOrderDetailAdapter extends BaseQuickAdapter<ShopOrderDetailBean.ObjBean.OrderBean.OrderItemVosBean, BaseViewHolder> {

    private Context context;


    /**
     * The Context is kept for Glide.with in convert; layoutResId and the possibly null list go to
     * the base adapter.
     */
    public ShopOrderDetailAdapter(Context context, int layoutResId, @Nullable List<ShopOrderDetailBean.ObjBean.OrderBean.OrderItemVosBean> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDetailBean.ObjBean.OrderBean.OrderItemVosBean item) {
        // Visibility is set on every bind, not once, because rows are reused and a recycled view
        // keeps whatever state it last had.
        helper.getView(R.id.invoice).setVisibility(View.GONE);
        helper.getView(R.id.price).setVisibility(View.GONE);
        helper.getView(R.id.price2).setVisibility(View.VISIBLE);
        helper.getView(R.id.userName).setVisibility(View.VISIBLE);

        // The thumbnail path is appended to a fixed host string; a null thumbnail becomes the text
        // "null" in the URL, and a failed load shows the same default image used as the
        // placeholder.
        Glide.with(context)
                .load("http://image.shop.example" + item.getThumbnail())
                .apply(new RequestOptions().error(R.mipmap.defaul).centerCrop().placeholder(R.mipmap.defaul))
                .into((ImageView) helper.getView(R.id.image));
        // Concatenation turns a null price into "null". For a price of 12.5 the string is
        // "价格：¥12.5", eight characters long.
        String s = "价格：¥" + item.getPrice();
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Index 3 is the "¥" sign, so for "价格：¥12.5" the red span covers indices 3 to 8, "¥12.5",
        // and the three label characters before it stay uncolored.
        builder.setSpan(redSpan, 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.name, item.getProductName())
                .setText(R.id.count, "数量：" + item.getQuantity())
                .setText(R.id.userName, "会员名称：" + item.getRealeName())

                .setText(R.id.price2, builder);


    }


}
