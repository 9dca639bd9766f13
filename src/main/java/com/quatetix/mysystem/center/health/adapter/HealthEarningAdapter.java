/*
 * Binds health-earning income rows, each showing the income with two decimals, the creation time
 * passed through DateUtils.foundSecond, and the order number.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.IncomeLogEntity;
import com.quatetix.mysystem.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 健康收益
 */
public class HealthEarningAdapter extends BaseQuickAdapter<IncomeLogEntity.DataBean.GroupIncomeDTOListBean, BaseViewHolder> {


    public HealthEarningAdapter(int layoutResId, @Nullable List<IncomeLogEntity.DataBean.GroupIncomeDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeLogEntity.DataBean.GroupIncomeDTOListBean item) {
        try {
            // An income of 7.5 appears as "收益金额：￥7.50"; an empty order number clears the field
            // instead of leaving the bare label.
            helper.setText(R.id.tv_health_earning, "收益金额：￥" + new DecimalFormat("0.00").format(item.getIncomeMoney()))
                    .setText(R.id.tv_health_time, DateUtils.foundSecond(item.getCreateTime()))
                    .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo()) ? "" : "订单号：" + item.getOrderNo());

        } catch (Exception e) {
            // Any failure is printed and ignored, so the remaining setText calls in the chain are
            // skipped for that row.
            e.printStackTrace();
        }

    }

}
