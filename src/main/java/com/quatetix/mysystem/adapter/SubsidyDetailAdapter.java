/*
 * Binds one subsidy date's orders into the shared record row: product name, quantity after an x,
 * the order number line and the creation time. Null strings show as empty.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.SubsidyDetailBean;

/**
 * The service shop's subsidised orders of one subsidy date: product, quantity, order number and
 * time.
 */
public class SubsidyDetailAdapter extends BaseRecyclerAdapter<SubsidyDetailBean.ObjBean> {

    @Override
    public CommonHolder<SubsidyDetailBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    /**
     * Uses the same layout and view ids as the other record-row holders, with its own mapping of
     * text to views.
     */
    class Holder extends CommonHolder<SubsidyDetailBean.ObjBean> {
        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.tv_record_value)
        TextView tvRecordValue;
        @BindView(R.id.tv_record_address)
        TextView tvRecordAddress;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_value_record);
        }

        @Override
        public void bindData(SubsidyDetailBean.ObjBean bean, int position) {
            tvRecordTitle.setText(bean.getProductName() == null ? "" : "" + bean.getProductName());
            // Quantity is appended after x as it is, so 3 shows as x3.
            tvRecordValue.setText("x" + bean.getQuantity());
            // A missing order number leaves only the 订单号： label.
            tvRecordAddress.setText("订单号：" + (bean.getOrderNo() == null ? "" : bean.getOrderNo()));
            tvRecordTime.setText(bean.getCreateTime() == null ? "" : "" + bean.getCreateTime());
        }
    }
}
