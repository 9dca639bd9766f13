/*
 * Binds each ContractRecoredBean into an item_value_record row through a holder whose views
 * ButterKnife binds by id; the rows have no click handling.
 */
package com.quatetix.mysystem.wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.wallet.model.ContractRecoredBean;

/**
 * Records of the inactive contract: what each record was for, its amount and when it was made.
 */
public class ContractRecoredAdapter extends BaseRecyclerAdapter<ContractRecoredBean> {

    @Override
    public CommonHolder<ContractRecoredBean> setViewHolder(ViewGroup parent) {
        // Each holder inflates its own row from the parent's context.
        return new RecoredHolder(parent.getContext(), parent);
    }

    class RecoredHolder extends CommonHolder<ContractRecoredBean> {
        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.tv_record_value)
        TextView tvRecordValue;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;

        public RecoredHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_value_record);
        }

        @Override
        public void bindData(ContractRecoredBean bean, int position) {
            // Each field falls back when null: no remark shows a fixed title, no value shows 0 and
            // no time shows an empty string; "" + turns non-null values into text whatever their
            // type.
            tvRecordTitle.setText(bean.getRemark() == null ? "待激活权益凭证积分" : "" + bean.getRemark());
            tvRecordValue.setText(bean.getValue() == null ? "0" : "" + bean.getValue());
            tvRecordTime.setText(bean.getCreateTime() == null ? "" : "" + bean.getCreateTime());
        }
    }
}
