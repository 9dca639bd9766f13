/*
 * Binds one selectable product line: picture, title, property after a "规格" label, price, and the
 * current count. The reduce and add buttons are only registered as child clicks. For a new count
 * to appear, the owner's item-child listener has to change the item's count and rebind the row,
 * because this method reads the count from the item.
 */
package com.quatetix.mysystem.center.credit.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.OrderGoodsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubsidyAdapter extends BaseQuickAdapter<OrderGoodsBean.ObjBean.OrderGoodsProductVosBean, BaseViewHolder> {

    private Context context;

    public SubsidyAdapter(Context context, int layoutResId, @Nullable List<OrderGoodsBean.ObjBean.OrderGoodsProductVosBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean.ObjBean.OrderGoodsProductVosBean item) {
        String picUrl = "http://images.shop.example" + item.getThumbnail();
        Glide.with(context)
                .load(picUrl)
                .apply(new RequestOptions().error(R.mipmap.defaul).placeholder(R.mipmap.defaul).centerCrop())
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.product_name, item.getTitle())
                .setText(R.id.tv_rule, "规格  " + item.getProperty())
                .setText(R.id.price, "价格：¥" + item.getPrice())
                .setText(R.id.number, "" + item.getCount());
        helper.addOnClickListener(R.id.reduce)
                .addOnClickListener(R.id.add);

    }
}
