/*
 * Lists SupplyContractBean.ObjBean contracts on the supply contract row. SupplyContractRow.bind
 * fills the title, content, time and reward. Of the row's three action buttons only the first is
 * shown, labelled for deletion, and a tap on it passes the contract id as text to an optional
 * listener. The other two buttons are hidden again on every bind.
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
import com.quatetix.mysystem.bean.SupplyContractBean;

/**
 * The supplier's finished information contracts. The only action is "删除", which hands the
 * contract id to the listener.
 */
public class OverContractAdapter extends BaseRecyclerAdapter<SupplyContractBean.ObjBean> {

    private Context context;
    /**
     * Optional. With no listener set, a tap on the action button does nothing.
     */
    private onItemClickListener listener;

    public OverContractAdapter(Context context) {
        this.context = context;
    }

    public interface onItemClickListener {
        void onItemClick(String id);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<SupplyContractBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<SupplyContractBean.ObjBean> {
        @BindView(R.id.tv_contract_title)
        TextView tvContractTitle;
        @BindView(R.id.tv_contract_content)
        TextView tvContractContent;
        @BindView(R.id.tv_contract_time)
        TextView tvContractTime;
        @BindView(R.id.tv_contract_reward)
        TextView tvContractReward;
        @BindView(R.id.tv_action_one)
        TextView tvActionOne;
        @BindView(R.id.tv_action_two)
        TextView tvActionTwo;
        @BindView(R.id.tv_action_three)
        TextView tvActionThree;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_supply_contract);
        }

        @Override
        public void bindData(final SupplyContractBean.ObjBean bean, int position) {
            // The shared helper fills the text fields, so this holder only decides which action
            // buttons exist and what they do.
            SupplyContractRow.bind(bean, tvContractTitle, tvContractContent, tvContractTime, tvContractReward);
            // All three buttons get their visibility set on every bind, not left to layout
            // defaults, so this list always shows exactly one action.
            tvActionOne.setVisibility(View.VISIBLE);
            tvActionOne.setText("删除");
            tvActionTwo.setVisibility(View.GONE);
            tvActionThree.setVisibility(View.GONE);
            tvActionOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener reads the id at tap time from the bean captured at bind,
                        // and the id is sent as text built by concatenation.
                        listener.onItemClick("" + bean.getId());
                    }
                }
            });
        }
    }
}
