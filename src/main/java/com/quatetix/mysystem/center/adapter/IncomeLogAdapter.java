/*
 * Binds one income-log entry to a list row: convert writes the creation time, then picks the
 * amount label and its color from the entry's type code, and the review label and its color from
 * its status code.
 */
package com.quatetix.mysystem.center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.IncomeLogBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IncomeLogAdapter extends BaseQuickAdapter<IncomeLogBean.ObjBean, BaseViewHolder> {
    private Context context;

    public IncomeLogAdapter(Context context, int layoutResId, @Nullable List<IncomeLogBean.ObjBean> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, IncomeLogBean.ObjBean item) {
        //创建时间
        helper.setText(R.id.tv_order_number, TextUtils.isEmpty(item.getCreaterTime()) ? "" : item.getCreaterTime());
        // Type "0" is shown as a cash payout in gold and type "1" as points in red; any other type
        // sets no amount text.
        if (item.getType().equals("0")) {
            // Amounts at or below zero show as "0.00"; positive ones are concatenated as the raw
            // double, so 12.5 prints as "12.5" with no padding.
            helper.setText(R.id.tv_earning_issue, "发放金额：¥" + (item.getAmount() <= 0.00 ? "0.00" : item.getAmount())).setTextColor(R.id.tv_earning_issue, ContextCompat.getColor(mContext, R.color.lightgold));
        } else if (item.getType().equals("1")) {
            helper.setText(R.id.tv_earning_issue, "发放待激活权益凭证积分：" + (item.getAmount() <= 0.00 ? "0.00" : item.getAmount())).setTextColor(R.id.tv_earning_issue, ContextCompat.getColor(mContext, R.color.red));
        }

        // Status "0" shows as reviewed in dark text and "1" as not yet reviewed in red.
        if (item.getStatus().equals("0")){
            helper.setText(R.id.tv_record_time,"已审核").setTextColor(R.id.tv_record_time, ContextCompat.getColor(mContext, R.color.brightblack));
        }else if (item.getStatus().equals("1")){
            helper.setText(R.id.tv_record_time,"未审核").setTextColor(R.id.tv_record_time, ContextCompat.getColor(mContext, R.color.red));
        }

    }
}
