/*
 * Fills item_supply_contract rows for saved contracts. SupplyContractRow.bind writes the four text
 * fields, and bindAction sets up three buttons with fixed labels. Each button reports the contract
 * id and its own label to the single listener, so the screen decides what each label does.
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
 * The supplier's saved (not yet published) information contracts. Each row offers "修改", "发布" and
 * "删除"; the button's text goes to the listener with the contract id.
 */
public class SaveContractAdapter extends BaseRecyclerAdapter<SupplyContractBean.ObjBean> {

    private Context context;
    private onItemClickListener listener;

    public SaveContractAdapter(Context context) {
        this.context = context;
    }

    public interface onItemClickListener {
        /**
         * id is the contract id as a string; tag is the exact label text of the tapped button, so
         * the receiver must compare against the same three strings.
         */
        void onItemClick(String id, String tag);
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
            // The text fields come from the shared SupplyContractRow helper; only the buttons are
            // bound in this class.
            SupplyContractRow.bind(bean, tvContractTitle, tvContractContent, tvContractTime, tvContractReward);
            bindAction(tvActionOne, "修改", bean);
            bindAction(tvActionTwo, "发布", bean);
            bindAction(tvActionThree, "删除", bean);
        }

        /**
         * Makes the button visible on every bind, so its state never depends on what the layout or
         * an earlier bind left.
         */
        private void bindAction(TextView button, final String tag, final SupplyContractBean.ObjBean bean) {
            button.setVisibility(View.VISIBLE);
            button.setText(tag);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Prefixing with "" turns the id into a string whatever its type.
                        listener.onItemClick("" + bean.getId(), tag);
                    }
                }
            });
        }
    }
}
