/*
 * Binds point records into the shared record row, reading the bean's public fields directly.
 * operation chooses the sign and the colour of the amount, and the address line is left blank.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.UABRecoredBean;

/**
 * Equity voucher point records: source, amount (operation 1 adds, anything else takes off) and
 * time.
 */
public class UABRecoredAdapter extends BaseRecyclerAdapter<UABRecoredBean> {

    @Override
    public CommonHolder<UABRecoredBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<UABRecoredBean> {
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
        public void bindData(UABRecoredBean bean, int position) {
            // Without a source type, the title falls back to the general 权益凭证积分 label.
            tvRecordTitle.setText(bean.sourceType == null ? "权益凭证积分" : bean.sourceType);
            // A missing amount shows as 0, for example as +0 or -0.
            String amount = bean.amount == null ? "0" : bean.amount;
            // Only operation 1 counts as a gain, shown with a plus in #E4393C. Every other value,
            // including 0, shows a minus in #4BC33E.
            if (bean.operation == 1) {
                tvRecordValue.setText("+" + amount);
                tvRecordValue.setTextColor(Color.parseColor("#E4393C"));
            } else {
                tvRecordValue.setText("-" + amount);
                tvRecordValue.setTextColor(Color.parseColor("#4BC33E"));
            }
            // Cleared on every bind so a recycled holder shows no leftover text.
            tvRecordAddress.setText("");
            tvRecordTime.setText(bean.createTime == null ? "" : bean.createTime);
        }
    }
}
