/*
 * Lists supplier withdrawal records, showing the payout amount in a fixed colour, the creation
 * time formatted as date and time, and a status label. The label's text comes from the approval
 * status string.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.IssueRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 供货商收益 提交审核  记录  列表适配
 */
public class SupplyIncomeLogAdapter extends BaseQuickAdapter<IssueRecordBean.DataBean.SupplyPortWithdrawDTOListBean, BaseViewHolder> {

    /**
     * Used only to resolve colour resources.
     */
    private Context context;

    public SupplyIncomeLogAdapter(Context context, int layoutResId, @Nullable List<IssueRecordBean.DataBean.SupplyPortWithdrawDTOListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueRecordBean.DataBean.SupplyPortWithdrawDTOListBean item) {
        TextView graypriseTv = helper.getView(R.id.tv_incomeItem_amount);
        graypriseTv.setText("发放金额：¥ " + item.getWithdrawMoney());
        graypriseTv.setTextColor(ContextCompat.getColor(context, R.color.CS_B28C4B));
        // createTime is taken as epoch milliseconds and formatted in the device's default time
        // zone, for example 0 becoming 1970-01-01 at the local offset.
        helper.setText(R.id.tv_incomeItem_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getCreateTime())));
        TextView statusTv = helper.getView(R.id.tv_incomeItem_status);
        // ING and FAIL set both text and the tab_tv colour, SUCCESS sets only the text, and any
        // other status leaves the view as it was.
        switch (item.getApprovalStatus()) {
            case "ING":
                statusTv.setText("审核中");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.tab_tv));
                break;
            case "SUCCESS":
                statusTv.setText("已审核");
                break;
            case "FAIL":
                statusTv.setText("审核拒绝");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.tab_tv));
                break;
        }
    }
}
