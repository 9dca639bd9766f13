/*
 * Lists InteruptBean records as rows. Each row shows the product name, submission time and reason,
 * then the audit time, opinion and auditor, each after a fixed caption. The base adapter obtains a
 * MyHolder per row from setViewHolder. A tap on a whole row is forwarded with its bound position
 * to the listener registered through setOnItemClickListener.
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
import com.quatetix.mysystem.bean.InteruptBean;

public class InteruptAdapter extends BaseRecyclerAdapter<InteruptBean> {

    @Override
    public CommonHolder<InteruptBean> setViewHolder(ViewGroup parent) {
        return new MyHolder(parent.getContext(), parent);
    }

    class MyHolder extends CommonHolder<InteruptBean> {

        @BindView(R.id.rupt_name)
        TextView ruptName;
        @BindView(R.id.rupt_commit_time)
        TextView ruptCommitTime;
        @BindView(R.id.rupt_option)
        TextView ruptOption;
        @BindView(R.id.rupt_see_time)
        TextView ruptSeeTime;
        @BindView(R.id.rupt_see_option)
        TextView ruptSeeOption;
        @BindView(R.id.rupt_see_person)
        TextView ruptSeePerson;
        private Context context;

        public MyHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.interupt_item);
            this.context = context;
        }

        @Override
        public void bindData(final InteruptBean data, final int positon) {
            // Fields are concatenated directly, so a null value appears as the text null after its
            // caption.
            ruptName.setText("退换产品：" + data.productName);
            ruptCommitTime.setText("提交时间：" + data.createTime);
            ruptOption.setText("提交意见：" + data.reason);
            ruptSeeTime.setText("审核时间：" + data.auditTime);
            ruptSeeOption.setText("审核意见：" + data.auditContent);
            ruptSeePerson.setText("审核人员：" + data.auditName);

            // The position passed on is the one captured at the last bind, unlike the
            // getAdapterPosition read used in ManagerAdapter. The listener field is read at tap
            // time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        mListener.ItemClickListener(v,positon);
                    }
                }
            });
        }
    }

    /**
     * Shared by every row; it is null until setOnItemClickListener is called.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void ItemClickListener(View v,int position);
    }
}
