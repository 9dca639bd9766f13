/*
 * Binds the products of one subsidy application into the shared record row using three of its four
 * lines: title, quantity after an x, and specification. Null strings show as empty.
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
import com.quatetix.mysystem.bean.SubsidiesDetailBean;

/**
 * The products of one subsidy application: name, specification and quantity.
 */
public class SubsidyDetailProductAdapter extends BaseRecyclerAdapter<SubsidiesDetailBean.ObjBean> {

    @Override
    public CommonHolder<SubsidiesDetailBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<SubsidiesDetailBean.ObjBean> {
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
        public void bindData(SubsidiesDetailBean.ObjBean bean, int position) {
            tvRecordTitle.setText(bean.getTitle() == null ? "" : "" + bean.getTitle());
            tvRecordValue.setText("x" + bean.getQuantity());
            // A null specification clears the line completely, including the 规格： label.
            tvRecordAddress.setText(bean.getProperty() == null ? "" : "规格：" + bean.getProperty());
            // Set on every bind, so a recycled holder never shows the time line.
            tvRecordTime.setVisibility(View.GONE);
        }
    }
}
