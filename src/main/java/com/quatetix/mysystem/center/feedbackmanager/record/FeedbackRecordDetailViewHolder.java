/*
 * Displays one receive entry of a month in the item_record_detail row: its product count, creation
 * time and order number.
 */
package com.quatetix.mysystem.center.feedbackmanager.record;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.RepayRecordListBean;

public class FeedbackRecordDetailViewHolder extends CommonHolder<RepayRecordListBean.DataBean.MonthDTOListBean.ReceiveDTOListBean> {
    @BindView(R.id.atv_num)
    AppCompatTextView atvNum;
    @BindView(R.id.atv_time)
    AppCompatTextView atvTime;
    @BindView(R.id.atv_order)
    AppCompatTextView atvOrder;

    public FeedbackRecordDetailViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_record_detail);
    }

    @Override
    public void bindData(RepayRecordListBean.DataBean.MonthDTOListBean.ReceiveDTOListBean bean, int positon) {
        atvNum.setText(bean.getProductNum()+"");
        atvTime.setText(bean.getCreateTime());
        atvOrder.setText(bean.getOrderNo());
    }
}
