/*
 * Binds each grant record to one row of the given layout. The row shows an amount line, whose
 * caption and colour depend on the record's status type, plus the creation time and order number.
 * The base quick adapter calls convert once per item it displays.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.GrantRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GrantRecordsAdapter extends BaseQuickAdapter<GrantRecordBean.ObjBean.RecordListBean, BaseViewHolder> {
    private Context mContext;


    public GrantRecordsAdapter(Context context, int layoutResId, @Nullable List<GrantRecordBean.ObjBean.RecordListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GrantRecordBean.ObjBean.RecordListBean item) {
        //收入金额
        TextView textView = helper.getView(R.id.tv_grandItem_amount);
        // Status 0 shows an income amount in the lightgold colour, and status 1 shows a pending
        // points amount in the tab_tv colour. Other values leave the view's previous text and
        // colour.
        if (item.getStatusType() == 0) {
            textView.setText("收入金额：¥" + item.getMoney() + "");
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.lightgold));
        } else if (item.getStatusType() == 1) {
            textView.setText("待激活权益凭证积分：" + item.getMoney() + "");
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_tv));
        }
        // A null time or order number is shown as empty, and the order number still keeps its
        // caption prefix.
        helper.setText(R.id.tv_grandItem_time, item.getCreateTime() == null ? "" : item.getCreateTime())
                .setText(R.id.tv_grandItem_orderNo, "订单号:" + (item.getOrderNo() == null ? "" : item.getOrderNo()) + "");
    }
}
