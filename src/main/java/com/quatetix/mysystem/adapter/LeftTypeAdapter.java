/*
 * Shows first-level product classes as a single-choice list whose selection lives in each bean's
 * select flag. bindData styles a row from that flag. A tap clears the flag on every bean in the
 * adapter's list, sets it on the tapped bean and redraws so both the old and new rows restyle,
 * then tells the listener which class was chosen. With no listener set the highlight still moves
 * but nothing else happens.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProductClassBean;

/**
 * Left column of the category screen: the first-level classes, one selected at a time. A tap
 * selects the class and reports it to the listener, which fills the right column.
 */
public class LeftTypeAdapter extends BaseRecyclerAdapter<ProductClassBean> {

    /**
     * Null until setOnItemClickListener is called; until then a tap only moves the selection.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * position is the holder's layout position at tap time, bean the tapped class, view the
         * tapped row.
         */
        void onClick(int position, ProductClassBean bean, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<ProductClassBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ProductClassBean> {
        @BindView(R.id.tv_orderby)
        TextView tvOrderby;
        @BindView(R.id.indicator)
        View indicator;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_select_type_parent);
        }

        @Override
        public void bindData(final ProductClassBean bean, int position) {
            // A null name shows as empty text instead of the word "null".
            tvOrderby.setText(bean.getName() == null ? "" : bean.getName());
            // Both branches set the typeface, text colour, background and indicator, because a
            // recycled holder keeps whatever the previously bound bean left on it.
            if (bean.isSelect()) {
                tvOrderby.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvOrderby.setTextColor(Color.parseColor("#E4393C"));
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                indicator.setVisibility(View.VISIBLE);
            } else {
                tvOrderby.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvOrderby.setTextColor(Color.parseColor("#333333"));
                itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                indicator.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one leaves exactly one bean
                    // selected, even if the list arrived with several flags set.
                    for (ProductClassBean item : getDataList()) {
                        item.setSelect(false);
                    }
                    bean.setSelect(true);
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The layout position is read at tap time rather than captured at bind
                        // time, so it matches the row as currently laid out.
                        listener.onClick(getLayoutPosition(), bean, v);
                    }
                }
            });
        }
    }
}
