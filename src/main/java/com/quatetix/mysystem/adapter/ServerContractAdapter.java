/*
 * Binds each participant record into item_server_contract: name, pickup time, a state label taken
 * from a string array, and an action button. Both status values become strings once per bind and
 * are captured by the button's click handler, so the listener gets the values the row was drawn
 * with.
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
import com.quatetix.mysystem.bean.ServerContractBean;

/**
 * Participants of an information contract: who took the task, when, and the state of their task
 * (R.array.service_task_status by consumer status). While the task runs (status "0") the button
 * accepts a handed-in task (consumer status "4") or stops the participant's task; it hands the
 * record id and both states to the listener.
 */
public class ServerContractAdapter extends BaseRecyclerAdapter<ServerContractBean.ObjBean.RecordsBean> {

    private Context context;
    private onItemClickListener listener;

    public ServerContractAdapter(Context context) {
        this.context = context;
    }

    public interface onItemClickListener {
        void onItemClick(String id, String status, String consumerStatus);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<ServerContractBean.ObjBean.RecordsBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ServerContractBean.ObjBean.RecordsBean> {
        @BindView(R.id.tv_server_name)
        TextView tvServerName;
        @BindView(R.id.tv_server_time)
        TextView tvServerTime;
        @BindView(R.id.tv_server_status)
        TextView tvServerStatus;
        @BindView(R.id.tv_server_action)
        TextView tvServerAction;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_server_contract);
        }

        @Override
        public void bindData(final ServerContractBean.ObjBean.RecordsBean bean, int position) {
            // Prefixing with "" makes a string whatever the type; a null status would become the
            // text "null", which matches no case below.
            final String status = "" + bean.getStatus();
            final String consumerStatus = "" + bean.getConsumerStatus();
            tvServerName.setText(bean.getName() == null ? "" : "" + bean.getName());
            // The pickup-time prefix is added only when a time exists.
            tvServerTime.setText(bean.getCreateTime() == null ? "" : "领取时间：" + bean.getCreateTime());
            String[] states = context.getResources().getStringArray(R.array.service_task_status);
            // -1 means no label; otherwise the consumer status is used as the array index, e.g.
            // "2" picks states[2].
            int index = -1;
            try {
                index = Integer.parseInt(consumerStatus);
            } catch (NumberFormatException e) {
                index = -1;
            }
            // An unparsable or out-of-range status shows an empty label instead of throwing.
            tvServerStatus.setText(index >= 0 && index < states.length ? states[index] : "");
            // Only task status "0" shows the button; consumer status "4" labels it for acceptance,
            // any other value for stopping the task.
            if ("0".equals(status)) {
                tvServerAction.setVisibility(View.VISIBLE);
                tvServerAction.setText("4".equals(consumerStatus) ? "验收" : "停止任务");
            } else {
                tvServerAction.setVisibility(View.GONE);
            }
            // The handler is set even when the button is hidden, but a view that is GONE gets no
            // taps.
            tvServerAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The record id goes out with both captured states so the screen can tell
                        // acceptance from stopping.
                        listener.onItemClick("" + bean.getId(), status, consumerStatus);
                    }
                }
            });
        }
    }
}
