/*
 * Fills rows of an earnings record list with the creation time, the order number and one amount
 * line. The amount line's label and colour depend on mStatusType, which convert reads on every
 * bind. Its default is 0, income mode, until setStatusType changes it.
 */
package com.quatetix.mysystem.center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.EarningIssueBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//收益期额，待激活权益凭证积分
public class EarningIssueAdapter extends BaseQuickAdapter<EarningIssueBean.ObjBean.RecordListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Values other than 0 or 1 leave the amount text untouched.
     */
    private int mStatusType;

    public EarningIssueAdapter(Context context, int resource, @Nullable List<EarningIssueBean.ObjBean.RecordListBean> data) {
        super(resource, data);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, final EarningIssueBean.ObjBean.RecordListBean item) {
        try {
            // Null or empty time and order number show as blank text.
            helper.setText(R.id.tv_record_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                    .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo()) ? "" : item.getOrderNo());
            if (mStatusType == 0) {//收益期额
                // A zero or negative amount shows "0.00"; for example -5 gives "0.00", while 12.5
                // is appended as it is.
                helper.setText(R.id.tv_earning_issue, "收入金额¥：" + (item.getMoney() <= 0.00 ? "0.00" : item.getMoney())).setTextColor(R.id.tv_earning_issue, ContextCompat.getColor(mContext, R.color.lightgold));
            } else if (mStatusType == 1){//待激活权益凭证积分
                helper.setText(R.id.tv_earning_issue, "待激活权益凭证积分 " + (item.getMoney() <= 0.00 ? "0.00" : item.getMoney())).setTextColor(R.id.tv_earning_issue, ContextCompat.getColor(mContext, R.color.red));
            }
        } catch (Exception e) {
            // If binding throws, the error is printed and the row keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }

    }

    /**
     * Rows already bound do not change until they are bound again, since nothing here rebinds
     * them.
     */
    public void setStatusType(int statusType) {
        mStatusType = statusType;
    }
}
