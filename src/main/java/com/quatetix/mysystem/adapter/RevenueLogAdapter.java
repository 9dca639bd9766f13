/*
 * Binds each RevenueLog into the shared item_value_record row: source title, signed amount, order
 * number when there is one, and time.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.RevenueLog;

/**
 * Income log of the account: where the income came from, the amount, the order and the time.
 */
public class RevenueLogAdapter extends BaseRecyclerAdapter<RevenueLog> {

    @Override
    public CommonHolder<RevenueLog> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<RevenueLog> {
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
        public void bindData(RevenueLog bean, int position) {
            // A log without a remark gets the fixed income label as its title.
            tvRecordTitle.setText(bean.getRemark() == null ? "收入" : "" + bean.getRemark());
            // Income always carries a plus sign, e.g. an amount of 8 shows as "+8".
            tvRecordValue.setText("+" + bean.getAmount());
            // Both null and empty order numbers hide the line.
            if (bean.getOrderNo() == null || "".equals(bean.getOrderNo())) {
                tvRecordAddress.setVisibility(View.GONE);
            } else {
                // Holders are recycled, so visibility must be set back here, or a row reused from
                // one without an order number would stay hidden.
                tvRecordAddress.setVisibility(View.VISIBLE);
                tvRecordAddress.setText("订单号：" + bean.getOrderNo());
            }
            // A null time leaves the view empty; any other value is shown through its string form.
            tvRecordTime.setText(bean.getCreateTime() == null ? "" : "" + bean.getCreateTime());
        }
    }
}
