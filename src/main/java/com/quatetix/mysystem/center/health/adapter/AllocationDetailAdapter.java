/*
 * Binds each allocation-detail row by copying member code, real name and member money into three
 * text views, with no arithmetic or formatting.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.AllocationDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 拨出明细适配器
 */
public class AllocationDetailAdapter extends BaseQuickAdapter<AllocationDetailEntity.DataBean.ListBean, BaseViewHolder> {


    /**
     * The layout must contain tv_member_code, tv_member_name and tv_allocation_money, because
     * convert looks up each of them by id.
     */
    public AllocationDetailAdapter(int layoutResId, @Nullable List<AllocationDetailEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationDetailEntity.DataBean.ListBean item) {
        // A null or empty value becomes an empty string, so every field is rewritten on each bind.
        helper.setText(R.id.tv_member_code, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                .setText(R.id.tv_member_name, TextUtils.isEmpty(item.getRealName()) ? "" : item.getRealName())
                .setText(R.id.tv_allocation_money, TextUtils.isEmpty(item.getMemberMoney()) ? "" : item.getMemberMoney());
    }
}
