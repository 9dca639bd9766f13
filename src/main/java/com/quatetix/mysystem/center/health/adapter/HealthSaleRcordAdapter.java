/*
 * Fills each sales payroll record into a row that shares the payout layout. The creation time goes
 * into the status view and the amount into the payout view, each with its own colour, and the
 * separate time view is hidden. Each row depends only on its own item.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.ReleaseRecordEntity;
import com.quatetix.mysystem.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 *权益销售记录
 */

public class HealthSaleRcordAdapter extends BaseQuickAdapter<ReleaseRecordEntity.DataBean.InvitePayrollDTOList, BaseViewHolder> {
    /**
     * Passes the layout resource and the nullable list to the base adapter.
     */
    public HealthSaleRcordAdapter(int layoutResId, @Nullable List<ReleaseRecordEntity.DataBean.InvitePayrollDTOList> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, ReleaseRecordEntity.DataBean.InvitePayrollDTOList item) {
        try {
            // The status view holds the creation time here. Both colours are set on every bind so
            // that a recycled row never keeps another colour. setGone with false hides the
            // record-time view, so the time appears only once.
            helper.setText(R.id.tv_audit_status, DateUtils.foundSecond(item.getCreateTime()))
                    .setTextColor(R.id.tv_audit_status, ContextCompat.getColor(mContext, R.color.elegantgray))
                    .setText(R.id.tv_earning_issue, "发放金额：￥" + new DecimalFormat("0.00").format(item.getPayrollMoney()))
                    .setTextColor(R.id.tv_earning_issue, ContextCompat.getColor(mContext, R.color.red))
                    .setGone(R.id.tv_record_time, false);


        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
