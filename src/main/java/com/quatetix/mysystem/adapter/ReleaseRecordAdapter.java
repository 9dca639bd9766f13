/*
 * Binds each ReleaseRecord into the shared item_value_record row: title, amount, payout state and
 * creation time. The view whose id names an address is reused here to show the payout state.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ReleaseRecord;

/**
 * Payout (release) records of the account: what was paid out, the amount, its state and time.
 */
public class ReleaseRecordAdapter extends BaseRecyclerAdapter<ReleaseRecord> {

    @Override
    public CommonHolder<ReleaseRecord> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ReleaseRecord> {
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
        public void bindData(ReleaseRecord bean, int position) {
            // A record without a remark gets the fixed payout label as its title.
            tvRecordTitle.setText(bean.getRemark() == null ? "发放" : "" + bean.getRemark());
            // The amount gets a yuan sign in front, e.g. an amount of 12.5 shows as "¥12.5".
            tvRecordValue.setText("¥" + bean.getAmount());
            // Status 1 is paid out; anything else is still waiting.
            tvRecordAddress.setText("1".equals("" + bean.getStatus()) ? "已发放" : "待发放");
            // A null time leaves the view empty; any other value is shown through its string form.
            tvRecordTime.setText(bean.getCreateTime() == null ? "" : "" + bean.getCreateTime());
        }
    }
}
