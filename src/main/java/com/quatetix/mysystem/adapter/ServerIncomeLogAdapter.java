/*
 * Shows a server-side payout record in each row: the amount, the creation time and a coloured
 * approval status. The status colour is set on every bind, because rows are reused. The layout's
 * own status colours are captured once and restored for SUCCESS and for statuses the code does not
 * know.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
 * Description: 收益记录适配器
 */
public class ServerIncomeLogAdapter extends BaseQuickAdapter<IssueRecordBean.DataBean.ServerPortWithdrawDTOListBean, BaseViewHolder> {

    /**
     * Used only to resolve colour resources in convert.
     */
    private Context context;

    /**
     * Status text colours of a freshly inflated row, taken on the first bind.
     */
    private ColorStateList defaultStatusColors;

    public ServerIncomeLogAdapter(Context context, int layoutResId, @Nullable List<IssueRecordBean.DataBean.ServerPortWithdrawDTOListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueRecordBean.DataBean.ServerPortWithdrawDTOListBean item) {
        // The amount colour is set on every bind, not only in the layout.
        TextView textView = helper.getView(R.id.tv_incomeItem_amount);
        textView.setText("发放金额：¥ " + item.getWithdrawMoney());
        textView.setTextColor(ContextCompat.getColor(context, R.color.CS_B28C4B));
        // The creation time is taken as epoch milliseconds and formatted in the device's default
        // time zone. A new formatter is built for each bind.
        helper.setText(R.id.tv_incomeItem_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getCreateTime())));
        TextView tvStatus = helper.getView(R.id.tv_incomeItem_status);
        // This is captured before this bind changes any colour. Later, a reused row that had shown
        // ING or FAIL in tab_tv can get the layout colour back.
        if (defaultStatusColors == null) {
            defaultStatusColors = tvStatus.getTextColors();
        }
        // A null status throws, as switching on a String does. Only ING, SUCCESS and FAIL set
        // text; other statuses clear it, and SUCCESS and other statuses use the layout's colour.
        switch (item.getApprovalStatus()) {
            case "ING":
                tvStatus.setText("审核中");
                // ING and FAIL share the tab_tv colour; only their text differs.
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.tab_tv));
                break;
            case "SUCCESS":
                tvStatus.setText("已审核");
                tvStatus.setTextColor(defaultStatusColors);
                break;
            case "FAIL":
                tvStatus.setText("审核拒绝");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.tab_tv));
                break;
            default:
                tvStatus.setText("");
                tvStatus.setTextColor(defaultStatusColors);
                break;
        }

    }
}
