/*
 * Supplies member-center menu rows to a RecyclerView. setViewHolder builds a Holder over the
 * membercenter_item layout, and bindData shows each MemberCenterMenuBean's icon resource and
 * title. A row tap is passed to the listener registered with setOnItemClickListener. That listener
 * is read when the tap happens, so it can be set before or after rows are bound.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MemberCenterMenuBean;

public class MemberCenterAdapter extends BaseRecyclerAdapter<MemberCenterMenuBean> {

    @Override
    public CommonHolder<MemberCenterMenuBean> setViewHolder(ViewGroup parent) {
        MemberCenterAdapter.Holder holder = new MemberCenterAdapter.Holder(parent.getContext(), parent);
        return holder;
    }

    class Holder extends CommonHolder<MemberCenterMenuBean> {

        @BindView(R.id.membercenter_iv)
        ImageView membercenterIv;
        @BindView(R.id.membercenter_title)
        TextView membercenterTitle;

        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.membercenter_item);
            this.context = context;
        }

        @Override
        public void bindData(MemberCenterMenuBean cartBean, int positon) {
            // Any exception thrown while binding, such as from a null bean, is printed and
            // swallowed, and the row keeps whatever was set before the failure.
            try {
                membercenterIv.setImageResource(cartBean.getIcon());
                membercenterTitle.setText(cartBean.getTitle());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getAdapterPosition gives the row's current position at tap time, not
                            // the position that was passed to bindData.
                            listener.onClick(getAdapterPosition(), v);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
