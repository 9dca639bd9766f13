/*
 * Lists the progress steps of a return request, one ReturnBean.ObjBean.ProgressBean per
 * RecyclerView row built from item_new_return_process. Each bind fills in the handling department,
 * the review opinion, the review time and the reviewer. A click on the whole row is passed to the
 * listener set through setOnItemsClickListener, if one is set.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ReturnBean;

public class NewReturnProgressAdapter extends BaseRecyclerAdapter<ReturnBean.ObjBean.ProgressBean> {

    /**
     * Null until setOnItemsClickListener is called; until then, row clicks are ignored.
     */
    private onItemClickListener listener;

    @Override
    public CommonHolder<ReturnBean.ObjBean.ProgressBean> setViewHolder(ViewGroup parent) {
        return new AddressHolder(parent.getContext(), parent);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClick(View v, int position);
    }

    class AddressHolder extends CommonHolder<ReturnBean.ObjBean.ProgressBean> {


        @BindView(R.id.rupt_see_department)
        TextView rupt_see_department;
        @BindView(R.id.rupt_progress)
        TextView rupt_progress;
        @BindView(R.id.rupt_see_time)
        TextView rupt_see_time;
        @BindView(R.id.person)
        TextView person;

        public AddressHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_new_return_process);
        }

        @Override
        public void bindData(final ReturnBean.ObjBean.ProgressBean bean, int positon) {

            // Progress statuses come in pairs: 1–2 map to customer service, 3–4 to logistics and
            // 5–6 to settlement. Any other value keeps the label from the holder's previous row.
            switch (bean.getProgressStatus()) {
                case 1:
                case 2:
                    rupt_see_department.setText("客服中心");
                    break;
                case 3:
                case 4:
                    rupt_see_department.setText("物流中心");
                    break;
                case 5:
                case 6:
                    rupt_see_department.setText("结算中心");
                    break;
            }
            // Empty or null content shows a fixed no-opinion message. The time and reviewer fall
            // back to an empty string after their labels.
            rupt_progress.setText(TextUtils.isEmpty(bean.getContent()) ? "暂没审核意见信息" : bean.getContent());
            rupt_see_time.setText("审核时间:\t\t" + (TextUtils.isEmpty(bean.getUserEditTime()) ? "" : bean.getUserEditTime()));
            person.setText("审核人员:\t\t" + (TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition is read at click time, so the reported position stays
                        // current even if rows moved after this bind.
                        listener.onClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }
}
