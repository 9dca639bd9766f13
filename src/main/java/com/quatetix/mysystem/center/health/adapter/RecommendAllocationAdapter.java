/*
 * Binds one allocation record per row as a total amount with a fixed prefix, the allocation time
 * and the approval status, with the look link reported as a child click.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.RecommendAllocationEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendAllocationAdapter extends BaseQuickAdapter<RecommendAllocationEntity.DataBean.ListBean, BaseViewHolder> {

    public RecommendAllocationAdapter(int layoutResId, @Nullable List<RecommendAllocationEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendAllocationEntity.DataBean.ListBean item) {
        // Each null or empty field is shown as an empty string so a recycled row never keeps the
        // previous record's text; the total still shows its prefix.
        helper.setText(R.id.tv_allocation_total, "分配总额：" + (TextUtils.isEmpty(item.getMemberMoney()) ? "" : item.getMemberMoney()))
                .setText(R.id.tv_allocation_time, TextUtils.isEmpty(item.getAllocationTime()) ? "" : item.getAllocationTime())
                .setText(R.id.tv_allocation_state, TextUtils.isEmpty(item.getApprovalStatus()) ? "" : item.getApprovalStatus())
                .addOnClickListener(R.id.tv_look);
    }
}
