/*
 * Lists service-shop addresses, one row per ServiceAddressBean.ObjBean. Each row shows the store
 * number, name and phone on one line and the address on another. A tap passes the row view and its
 * bind-time position to an optional listener.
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
import com.quatetix.mysystem.bean.ServiceAddressBean;

/**
 * 服务点地址
 */
public class ServiceShopAddressAdapter extends BaseRecyclerAdapter<ServiceAddressBean.ObjBean> {
    /**
     * Null until it is set; taps on rows are ignored while it is null.
     */
    private onItemClickListener listener;

    @Override
    public CommonHolder<ServiceAddressBean.ObjBean> setViewHolder(ViewGroup parent) {
        AddressHolder holder = new AddressHolder(parent.getContext(), parent);
        return holder;
    }

    public void setOnItemsClickListener(onItemClickListener listener){
        this.listener=listener;
    }

    public interface onItemClickListener {
        void onClick(View view, int position);
    }

    class AddressHolder extends CommonHolder<ServiceAddressBean.ObjBean> {
        @BindView(R.id.service_info)
        TextView service_info;
        @BindView(R.id.service_address)
        TextView service_address;

        public AddressHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.service_shop_address_item);
        }

        @Override
        public void bindData(ServiceAddressBean.ObjBean bean, int positon) {
            // The store number, name and phone are joined with two spaces.
            service_info.setText("服务店编号:" + bean.getStoreNo() + "  " + bean.getName() + "  " + bean.getPhone());
            service_address.setText(bean.getAddress());
            // The position reported is captured at bind time, so it stays the one from the last
            // bind until the row is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onClick(itemView,positon);
                }
            });
        }
    }
}
