/*
 * Shows a list of addresses, each as a row with a name, a phone number, a full address and a
 * default marker. setViewHolder creates an AddressHolder for each row. bindData fills the bound
 * TextViews from the bean and attaches a click handler. On a click, that handler reports the row
 * view and its layout position to the listener given through setOnItemsClickListener, if one is
 * set.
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
import com.quatetix.mysystem.bean.AddressBean;

public class AddressAdapter extends BaseRecyclerAdapter<AddressBean.ObjBean> {
    /**
     * Null until setOnItemsClickListener is called; clicks are ignored while it is null.
     */
    private onItemClickListener listener;
    @Override
    public CommonHolder<AddressBean.ObjBean> setViewHolder(ViewGroup viewGroup) {
        return new AddressHolder(viewGroup.getContext(), viewGroup);
    }
    class AddressHolder  extends  CommonHolder<AddressBean.ObjBean>{
        @BindView(R.id.address_name_tv)
        TextView addressNameTv;
        @BindView(R.id.address_phone_tv)
        TextView addressPhoneTv;
        @BindView(R.id.address_sign_tv)
        TextView addressSignTv;
        @BindView(R.id.address_address_tv)
        TextView addressAddressTv;
        public AddressHolder(Context context, ViewGroup itemView) {
            super(context, itemView, R.layout.item_address);
        }

        @Override
        public void bindData(AddressBean.ObjBean objectBean, int positon) {
            addressNameTv.setText(objectBean.getName());
            addressPhoneTv.setText(objectBean.getMobile());
            // Joins province, city, region, town and street address with no separator between the
            // parts.
            addressAddressTv.setText(objectBean.getProvinceName()+objectBean.getCityName()+objectBean.getRegionName()+objectBean.getTownName()+objectBean.getAddress());
            // The marker shows only when the flag is exactly "y". Any other value hides it with
            // GONE, so the row leaves no space for it.
            if (objectBean.getIsDefault().equals("y")){

                addressSignTv.setVisibility(View.VISIBLE);
            }else {

                addressSignTv.setVisibility(View.GONE);
            }
            // The listener and position are read when the click happens, not at bind time. A
            // listener set after binding still gets clicks, and a row that has moved reports its
            // current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }
    public interface onItemClickListener {
        void onClick(View view, int index);
    }


    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

}
