/*
 * Binds each payroll record of a release list to a row, showing its creation time and its payout
 * amount formatted to two decimals. Rows are filled only from their own item.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.ReleaseRecordEntity;
import com.quatetix.mysystem.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 *权益发放记录
 */

public class HealthIssueAdapter extends BaseQuickAdapter<ReleaseRecordEntity.DataBean.GroupPayrollDTOListBean, BaseViewHolder> {

    /**
     * Passes the row layout and the nullable initial data to the base adapter.
     */
    public HealthIssueAdapter(int layoutResId, @Nullable List<ReleaseRecordEntity.DataBean.GroupPayrollDTOListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, ReleaseRecordEntity.DataBean.GroupPayrollDTOListBean item) {
        try {
            // The time is set before the amount, so an exception thrown by the date conversion
            // leaves the amount text untouched. For example, an amount of 12 shows as "12.00".
            helper.setText(R.id.tv_record_time, DateUtils.foundSecond(item.getCreateTime()))
                    .setText(R.id.tv_earning_issue, "发放金额：￥" + new DecimalFormat("0.00").format(item.getPayrollMoney()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
