/*
 * Lists OrderByBean sort options as one text row each and reports the tapped row's position and
 * bean to an optional listener. The click handler is set again on every bind, so a recycled row
 * always reports the bean it shows at that moment.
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
import com.quatetix.mysystem.bean.OrderByBean;

/**
 * Sort options of the search screens, one name per row. A tap reports the option to the listener.
 */
public class OrderByAdapter extends BaseRecyclerAdapter<OrderByBean> {

    /**
     * Optional, and checked for null on each tap, so taps before setOnItemsClickListener are
     * ignored.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position, OrderByBean data);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<OrderByBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<OrderByBean> {
        @BindView(R.id.tv_orderby)
        TextView tvOrderby;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_order_by);
        }

        @Override
        public void bindData(final OrderByBean bean, final int position) {
            // A null name is shown as empty text, which also clears text left over from a recycled
            // row.
            tvOrderby.setText(bean.getName() == null ? "" : bean.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, position, bean);
                    }
                }
            });
        }
    }
}
