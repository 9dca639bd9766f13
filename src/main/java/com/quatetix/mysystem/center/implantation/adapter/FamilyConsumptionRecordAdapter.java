/*
 * Binds one consumption record per row: order number, product info, item count with the "件"
 * suffix, member code and time, with the order icon made invisible. mState adjusts the row: 1 adds
 * edit and delete controls, and 3 hides the member code row.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ConsumptionRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消费记录适配器
 */

public class FamilyConsumptionRecordAdapter extends BaseQuickAdapter<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean, BaseViewHolder> {

    private int mState;     // 1 -> 显示修改和删除，3 -> 隐藏会员编号

    public FamilyConsumptionRecordAdapter(int state, int layoutResId, @Nullable List<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean> data) {
        super(layoutResId, data);
        mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRecordEntity.DataBean.ConsumeDTOListBean item) {
        try {
            // Null or empty strings show blank; setVisible(false) makes the icon invisible, so it
            // still keeps its space.
            helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderId()) ? "" : item.getOrderId())
                    .setVisible(R.id.iv_order, false)
                    .setText(R.id.tv_consumption_note, TextUtils.isEmpty(item.getProductInfo()) ? "" : item.getProductInfo())
                    .setText(R.id.tv_total, item.getProductNum() + "件")
                    .setText(R.id.tv_member_code, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                    .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());

            // setGone with true shows the operation bar; both child clicks reach the
            // OnItemChildClickListener set on this adapter. Other states leave the bar as the
            // layout defines it.
            if (mState == 1)
                helper.setGone(R.id.ll_order_operation, true)
                        .addOnClickListener(R.id.tv_modification)
                        .addOnClickListener(R.id.tv_delete);

            if (mState == 3)
                helper.setGone(R.id.rl_member_code, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
