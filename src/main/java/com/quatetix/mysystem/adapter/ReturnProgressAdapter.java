/*
 * Shows the audit history of a return or exchange order, one row per ReturnProcessBean. Each row
 * shows the auditor, the audit time and a stage label. A tap on a row reports the row view and its
 * current adapter position to an optional listener.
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
import com.quatetix.mysystem.bean.ReturnProcessBean;

/**
 * 退换货单进度
 */
public class ReturnProgressAdapter extends BaseRecyclerAdapter<ReturnProcessBean> {
    /**
     * Null until setOnItemsClickListener is called; until then, taps do nothing.
     */
    private onItemClickListener listener;

    @Override
    public CommonHolder<ReturnProcessBean> setViewHolder(ViewGroup parent) {
        AddressHolder holder = new AddressHolder(parent.getContext(), parent);
        return holder;
    }
    /**
     * Replaces any earlier listener; the holders read the field at tap time, so the change also
     * applies to rows already bound.
     */
    public void setOnItemsClickListener(onItemClickListener listener){
        this.listener=listener;
    }

    public interface onItemClickListener {
        void onClick(View view, int position);
    }

    class AddressHolder extends CommonHolder<ReturnProcessBean> {
        @BindView(R.id.rupt_see_person)
        TextView ruptSeePerson;
        @BindView(R.id.rupt_see_time)
        TextView ruptSeeTime;
        @BindView(R.id.rupt_see_progress)
        TextView ruptSeeProgress;


        public AddressHolder(Context context, ViewGroup root) {
            // Inflates item_return_process; the BindView fields are filled through CommonHolder.
            super(context, root, R.layout.item_return_process);
        }

        @Override
        public void bindData(ReturnProcessBean bean, int positon) {
            ruptSeePerson.setText("审核人员：" + bean.getAuditorName());
            // A null audit time shows an empty value after the label instead of the word null.
            ruptSeeTime.setText("审核时间：" + (bean.getAuditTime()==null ? "" : bean.getAuditTime()));
            String mprogress = "";
            // Progress codes 1 to 6 map to stage texts; any other code leaves mprogress empty, so
            // the row shows only the label. For example, 3 gives 审核进度：物流中心正在处理.
            switch (bean.getProgress()) {
                case 1:
                    mprogress = "客服部正在处理";
                    break;
                case 2:
                    mprogress = "客服部审核通过";
                    break;
                case 3:
                    mprogress = "物流中心正在处理";
                    break;
                case 4:
                    mprogress = "物流中心已处理完成";
                    break;
                case 5:
                    mprogress = "结算中心正在处理";
                    break;
                case 6:
                    mprogress = "沟通已完成";
                    break;
            }
            ruptSeeProgress.setText("审核进度：" + mprogress);
            // getLayoutPosition is read at tap time, not at bind time, so the position reported is
            // the row's current one even if items moved since the bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onClick(itemView,getLayoutPosition());
                }
            });
        }
    }
}
