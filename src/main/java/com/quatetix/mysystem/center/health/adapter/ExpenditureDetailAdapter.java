/*
 * Binds subsidy balance entries as rows showing an amount, a creation time and an order number;
 * the type given at construction only switches the amount's label.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.SubsidyBalanceEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 支出明细适配器
 */
public class ExpenditureDetailAdapter extends BaseQuickAdapter<SubsidyBalanceEntity.DataBean.BalanceItemDTOListBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime: 0 selects the earnings label, and any other value selects
     * the plain amount label.
     */
    private int mType;

    public ExpenditureDetailAdapter(int type, int layoutResId, @Nullable List<SubsidyBalanceEntity.DataBean.BalanceItemDTOListBean> data) {
        super(layoutResId, data);
        this.mType = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, SubsidyBalanceEntity.DataBean.BalanceItemDTOListBean item) {
        try {
            //mType 为 0 时显示收益金额，否则显示金额
            if (mType == 0) {
                // The "0.00" pattern pads to two decimals, so an order money of 3 is shown as
                // ￥3.00.
                helper.setText(R.id.tv_health_earning, "收益金额：￥" + new DecimalFormat("0.00").format(item.getOrderMoney()));
            } else {
                helper.setText(R.id.tv_health_earning, "金额：￥" + new DecimalFormat("0.00").format(item.getOrderMoney()));
            }
            // An empty or null order number clears the field instead of showing the bare label.
            helper.setText(R.id.tv_health_time, item.getCreateTime())
                    .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo()) ? "" : "订单号：" + item.getOrderNo());


        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so views set before it keep
            // their new values and later ones are left untouched.
            e.printStackTrace();
        }
    }
}
