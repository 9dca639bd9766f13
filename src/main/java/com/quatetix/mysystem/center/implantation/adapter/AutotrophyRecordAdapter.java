/*
 * Fills each row of the implant order list from one order item. It writes the order ID, product
 * name, quantity, member code and creation time into their views. It also makes the rl_order block
 * report clicks through the adapter's child click listener.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ConsumptionRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AutotrophyRecordAdapter extends BaseQuickAdapter<ConsumptionRecordEntity.DataBean.ImplantOrderMonthDTOListBean.ImplantOrderDTOListBean, BaseViewHolder> {

    public AutotrophyRecordAdapter(int layoutResId, @Nullable List<ConsumptionRecordEntity.DataBean.ImplantOrderMonthDTOListBean.ImplantOrderDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRecordEntity.DataBean.ImplantOrderMonthDTOListBean.ImplantOrderDTOListBean item) {
        try {
            // TextUtils.isEmpty treats null as empty, so a missing string shows as blank instead
            // of the text null. The quantity is appended as it is, so 3 shows as 3件.
            helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderId()) ? "" : item.getOrderId())
                    .setText(R.id.tv_consumption_note, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                    .setText(R.id.tv_total, item.getProductNum() + "件")
                    .setText(R.id.tv_member_code, TextUtils.isEmpty(item.getAuroraCode()) ? "" : item.getAuroraCode())
                    .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                    .addOnClickListener(R.id.rl_order);
        } catch (Exception e) {
            // A failure while binding one row is logged, and that row may stay partly filled
            // instead of crashing the list.
            e.printStackTrace();
        }
    }
}
