/*
 * Fills each row of the consumption list from one consume item, and the constructor's flag and
 * state choose what is shown. When isOneself is true, the member code row is hidden. Otherwise the
 * member code and time are filled in. When the state is also 1, the modify and delete buttons are
 * shown and their clicks go through the adapter's child click listener.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ConsumptionRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsumptionRecordAdapter extends BaseQuickAdapter<ConsumptionRecordEntity.DataBean.ConsumeMonthDTOListBean.ConsumeDTOListBean,BaseViewHolder>{
    private boolean isOneself;
    private int mState;
    public ConsumptionRecordAdapter(boolean bool, int state,int layoutResId, @Nullable List<ConsumptionRecordEntity.DataBean.ConsumeMonthDTOListBean.ConsumeDTOListBean> data) {
        super(layoutResId, data);
        this.isOneself = bool;
        this.mState = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRecordEntity.DataBean.ConsumeMonthDTOListBean.ConsumeDTOListBean item) {
        try {
            // The iv_order icon is hidden on every row.
            helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderId())?"":item.getOrderId())
                    .setVisible(R.id.iv_order,false)
                    .setText(R.id.tv_consumption_note, TextUtils.isEmpty(item.getProductInfo())?"":item.getProductInfo())
                    .setText(R.id.tv_total,item.getProductNum()+"件");
            if (isOneself){
                // setGone with false hides rl_member_code, and this branch leaves the member code
                // and time unset.
                helper.setGone(R.id.rl_member_code,false);
            }else {
                helper.setText(R.id.tv_member_code, TextUtils.isEmpty(item.getAuroraCode())?"":item.getAuroraCode())
                        .setText(R.id.tv_order_time, TextUtils.isEmpty(item.getCreateTime())?"":item.getCreateTime());
                // Only state 1 shows ll_order_operation, and any other state leaves it as the
                // layout defines it.
                if (mState == 1) {
                    helper.setGone(R.id.ll_order_operation, true)
                            .addOnClickListener(R.id.tv_modification)
                            .addOnClickListener(R.id.tv_delete);
                }
            }
        }catch (Exception e){
            // A binding error is logged, and the row may stay partly filled.
            e.printStackTrace();
        }
    }
}
