/*
 * Lists port entries, one row per humanCluterPortDTOListBean, showing the port id, user name,
 * code, member count and join date. Rows inflate recomd_port_item, and a listener can be
 * registered through setOnItemsClickListener.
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
import com.quatetix.mysystem.bean.PersonCulsterBean;

public class RecomdPortAdapter extends BaseRecyclerAdapter<PersonCulsterBean.DataBean.humanCluterPortDTOListBean> {
    private onItemClickListener listener;
    @Override
    public CommonHolder<PersonCulsterBean.DataBean.humanCluterPortDTOListBean> setViewHolder(ViewGroup parent) {
        return new AddressHolder(parent.getContext(), parent);
    }

    
    /**
     * Holder for one port row; the matching ViewBinding class fills its fields.
     */
    class AddressHolder extends CommonHolder<PersonCulsterBean.DataBean.humanCluterPortDTOListBean> {
        @BindView(R.id.tv_port_no)
        TextView tv_port_no;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.head_no)
        TextView head_no;
        @BindView(R.id.member_num)
        TextView member_num;
        @BindView(R.id.add_date)
        TextView add_date;
        public AddressHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.recomd_port_item);
        }
        @Override
        public void bindData(final PersonCulsterBean.DataBean.humanCluterPortDTOListBean bean, final int positon) {
            tv_port_no.setText(bean.getPortId());
            name.setText(bean.getPortUserName());
            head_no.setText(bean.getPortUserAuroraCode());
            // Joining with an empty string turns the count into text; an int passed straight to
            // setText would be read as a string resource id.
            member_num.setText(""+bean.getPortUserMemberCount());
            add_date.setText(bean.getPortUserJoinDate());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }
    public void setOnItemsClickListener(onItemClickListener listener){

        this.listener = listener;
    }
    /**
     * Row click callback that carries the view, the position and the row's bean.
     */
    public interface onItemClickListener{
        void onClick(View view, int pos, PersonCulsterBean.DataBean.humanCluterPortDTOListBean bean);
    }
}
