/*
 * Shows each payment item of a collection fund detail as its amount, payment source and time.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.CollectionFundDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CollectionFundDetailAdapter extends BaseQuickAdapter<CollectionFundDetailEntity.DataBean.PayItemDTOListBean, BaseViewHolder> {
    public CollectionFundDetailAdapter(int layoutResId, @Nullable List<CollectionFundDetailEntity.DataBean.PayItemDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionFundDetailEntity.DataBean.PayItemDTOListBean item) {
        // The 0.00 pattern always gives two decimals, so an order money of 12.5 shows as ￥12.50
        // and 3 shows as ￥3.00. Source and time are set directly, with no empty-string guard.
        helper.setText(R.id.tv_amount, "￥" + new DecimalFormat("0.00").format(item.getOrderMoney()))
                .setText(R.id.tv_type,item.getPaySource())
                .setText(R.id.tv_time,item.getCreateTime());
    }
}
