/*
 * Binds each income-log record to one list row, showing the profit amount as a two-decimal yuan
 * figure, the source code, the order number and the creation time. Each row is filled
 * independently from its own item, with no shared state.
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
 * 权限收取记录
 */

public class HealthIncomeAdapter extends BaseQuickAdapter<IncomeLogEntity.DataBean.InviteIncomeDTOListBean, BaseViewHolder> {
    /**
     * The layout id and the initial list, which may be null, go straight to the base adapter.
     */
    public HealthIncomeAdapter(int layoutResId, @Nullable List<IncomeLogEntity.DataBean.InviteIncomeDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeLogEntity.DataBean.InviteIncomeDTOListBean item) {
        try {
            // DecimalFormat("0.00") always gives two decimals, so 3.5 shows as "3.50". An empty
            // order number blanks the row's text rather than showing a bare label. If formatting
            // or date conversion throws, the exception is printed and the later setters in the
            // chain are skipped.
            helper.setText(R.id.tv_health_earning, "收益金额：￥" + new DecimalFormat("0.00").format(item.getProfitMoney()))
                    .setText(R.id.tv_order_time, "来源：" + item.getAuroraCode())
                    .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo())?"":"订单号：" + item.getOrderNo())
                    .setText(R.id.tv_health_time, DateUtils.foundSecond(item.getCreateTime()));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
