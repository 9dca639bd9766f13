/*
 * Lists server ports, one row per ServerPortDTOListBean, each showing the port id, user name,
 * code, member count and join date. setViewHolder creates an AddressHolder, which inflates
 * port_server_item, and its bindData copies the bean's fields into the five text views bound by
 * ButterKnife. A click listener can be stored through setOnItemsClickListener.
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
import com.quatetix.mysystem.bean.PortServerBean;

public class PortServerAdapter extends BaseRecyclerAdapter<PortServerBean.DataBean.ServerPortDTOListBean> {
    private PortServerAdapter.onItemClickListener listener;

    @Override
    public CommonHolder<PortServerBean.DataBean.ServerPortDTOListBean> setViewHolder(ViewGroup parent) {
        return new PortServerAdapter.AddressHolder(parent.getContext(), parent);
    }
    /**
     * Replaces any listener that was set before.
     */
    public void setOnItemsClickListener(PortServerAdapter.onItemClickListener listener) {
        this.listener = listener;
    }
    public interface onItemClickListener{
       void onClick(View view,int position, PersonCulsterBean.DataBean.humanCluterPortDTOListBean memberBean);
    }
    class AddressHolder extends CommonHolder<PortServerBean.DataBean.ServerPortDTOListBean> {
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

        /**
         * Inflates port_server_item for this row under root.
         */
        public AddressHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.port_server_item);
        }

        /**
         * Copies one bean into the row each time it is shown, overwriting whatever a reused holder
         * showed before.
         */
        @Override
        public void bindData(final PortServerBean.DataBean.ServerPortDTOListBean bean, int positon) {
            //绑定数据
            tv_port_no.setText(bean.getId());
            name.setText(bean.getPortUserName());
            head_no.setText(bean.getPortAuroraCode());
            // Appending "" turns the count into a string, so setText shows it as text and does not
            // treat a number as a string resource id.
            member_num.setText(bean.getPortMemberCount()+"");
            add_date.setText(bean.getPortJoinDate());
            //注册点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
