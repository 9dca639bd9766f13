/*
 * Shows subsidy application records in the shared record row and makes each row open the detail
 * screen for that application. bindData fills the texts and sets a new click listener on every
 * bind. The listener captures the bean just bound, so a recycled row always opens its current
 * application. The id, the date and the quantity travel to the detail screen as intent extras.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.SubsidiesRecordBean;
import com.quatetix.mysystem.center.activity.SubsidyDetailAuroraActivity;

/**
 * Subsidy applications: the period and how many products were applied for. A tap opens the
 * application's product details.
 */
public class ServiceShopSubsidiesAdapter extends BaseRecyclerAdapter<SubsidiesRecordBean.ObjBean> {

    @Override
    public CommonHolder<SubsidiesRecordBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<SubsidiesRecordBean.ObjBean> {
        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.tv_record_value)
        TextView tvRecordValue;
        @BindView(R.id.tv_record_address)
        TextView tvRecordAddress;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;
        /**
         * The Context of the parent view, kept to build and start the detail intent.
         */
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_value_record);
            this.context = context;
        }

        @Override
        public void bindData(final SubsidiesRecordBean.ObjBean bean, int position) {
            // Computed once and used for both the title and the intent extra, so a null date
            // becomes an empty string in both places.
            final String date = bean.getSubsidyDate() == null ? "" : bean.getSubsidyDate();
            tvRecordTitle.setText(date + " 补助申请");
            tvRecordValue.setText(bean.getQuantity() + "件");
            tvRecordAddress.setText("查看补助明细 >");
            tvRecordTime.setText(bean.getCreateTime() == null ? "" : "" + bean.getCreateTime());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubsidyDetailAuroraActivity.class);
                    // The id is passed as a string, made by concatenating it with an empty string.
                    intent.putExtra("subsidyId", "" + bean.getId());
                    intent.putExtra("date", date);
                    // Quantity is a string that must parse as an int. Integer.parseInt throws
                    // NumberFormatException for anything else, including null, and this happens at
                    // tap time.
                    intent.putExtra("count", Integer.parseInt(bean.getQuantity()));
                    context.startActivity(intent);
                }
            });
        }
    }
}
