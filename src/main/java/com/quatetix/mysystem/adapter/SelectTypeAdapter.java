/*
 * Binds each ProductTypeBean.ObjBean name into the item_order_by row and forwards taps to one
 * listener set through setOnItemsClickListener.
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
import com.quatetix.mysystem.bean.ProductTypeBean;

/**
 * Product categories found for a contract, one name per row. A tap reports the category to the
 * listener, which records and returns it.
 */
public class SelectTypeAdapter extends BaseRecyclerAdapter<ProductTypeBean.ObjBean> {

    /**
     * Null until set; taps before then do nothing.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position, ProductTypeBean.ObjBean data);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<ProductTypeBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ProductTypeBean.ObjBean> {
        @BindView(R.id.tv_orderby)
        TextView tvOrderby;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_order_by);
        }

        @Override
        public void bindData(final ProductTypeBean.ObjBean data, final int position) {
            // A null name shows as empty text.
            tvOrderby.setText(data.getName() == null ? "" : data.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tapped view, the bind-time position and the bean all go to the
                        // listener.
                        listener.onClick(v, position, data);
                    }
                }
            });
        }
    }
}
