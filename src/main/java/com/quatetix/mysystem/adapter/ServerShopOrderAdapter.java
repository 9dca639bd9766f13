/*
 * Binds service-shop order beans into the shared four-line record row. The base adapter gets one
 * Holder per row from setViewHolder, then calls bindData with each bean and its position. Null
 * text fields show as empty rather than as the word null.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ServiceShopOrderBean;

/**
 * Orders placed through the service shop: product, amount, order number, quantity and time.
 */
public class ServerShopOrderAdapter extends BaseRecyclerAdapter<ServiceShopOrderBean.ObjBean> {

    private Context context;

    public ServerShopOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonHolder<ServiceShopOrderBean.ObjBean> setViewHolder(ViewGroup parent) {
        // The row is inflated with the RecyclerView's own context, taken from the parent view.
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ServiceShopOrderBean.ObjBean> {
        @BindView(R.id.tv_record_title)
        TextView tvRecordTitle;
        @BindView(R.id.tv_record_value)
        TextView tvRecordValue;
        @BindView(R.id.tv_record_address)
        TextView tvRecordAddress;
        @BindView(R.id.tv_record_time)
        TextView tvRecordTime;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_value_record);
        }

        @Override
        public void bindData(ServiceShopOrderBean.ObjBean bean, int position) {
            tvRecordTitle.setText(bean.getProductName() == null ? "" : "" + bean.getProductName());
            // Order money is appended as it is after the yuan sign, so 12.5 shows as ¥12.5.
            tvRecordValue.setText("¥" + bean.getOrderMoney());
            // Order number and quantity share one line, separated by four spaces. A missing order
            // number leaves only the label.
            tvRecordAddress.setText("订单号：" + (bean.getOrderNo() == null ? "" : bean.getOrderNo())
                    + "    数量：" + bean.getQuantity());
            tvRecordTime.setText(bean.getCreateTime() == null ? "" : "" + bean.getCreateTime());
        }
    }
}
