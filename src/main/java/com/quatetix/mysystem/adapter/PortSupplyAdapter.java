/*
 * Lists supply ports, one row per SupplyPortDTOListBean, each showing the port id, user name,
 * code, product count and join date. setViewHolder creates an AddressHolder, which inflates
 * port_supply_item, and its bindData fills the five text views bound by ButterKnife from the bean.
 * A click listener can be stored through setOnItemsClickListener.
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
import com.quatetix.mysystem.bean.PortSupplyBean;

public class PortSupplyAdapter extends BaseRecyclerAdapter<PortSupplyBean.DataBean.SupplyPortDTOListBean> {
    private PortSupplyAdapter.onItemClickListener listener;

    @Override
    public CommonHolder<PortSupplyBean.DataBean.SupplyPortDTOListBean> setViewHolder(ViewGroup parent) {
        return new PortSupplyAdapter.AddressHolder(parent.getContext(), parent);
    }
    /**
     * Replaces any listener that was set before.
     */
    public void setOnItemsClickListener(PortSupplyAdapter.onItemClickListener listener) {
        this.listener = listener;
    }
    public interface onItemClickListener{
       void onClick(View view,int position, PersonCulsterBean.DataBean.humanCluterPortDTOListBean memberBean);
    }
    class AddressHolder extends CommonHolder<PortSupplyBean.DataBean.SupplyPortDTOListBean> {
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
         * Inflates port_supply_item for this row under root.
         */
        public AddressHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.port_supply_item);
        }

        /**
         * Copies one bean into the row each time it is shown, so a reused holder never keeps an
         * earlier port's values.
         */
        @Override
        public void bindData(final PortSupplyBean.DataBean.SupplyPortDTOListBean bean, int positon) {
            //绑定数据
            tv_port_no.setText(bean.getId());
            name.setText(bean.getPortUserName());
            head_no.setText(bean.getPortAuroraCode());
            // A null product count is shown as "0"; any other value is turned into a string by
            // appending "", so setText does not read a number as a resource id.
            member_num.setText(bean.getProductNumber()==null?"0":bean.getProductNumber()+"");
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
