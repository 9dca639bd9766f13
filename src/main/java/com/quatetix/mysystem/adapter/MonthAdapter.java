/*
 * Shows a strip of months as a single-choice list whose selection lives in each MonthBean's select
 * flag. bindData colours a row from that flag. A tap clears every flag, sets the tapped one,
 * redraws, and reports the tapped bean's month number to the listener.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MonthBean;

/**
 * Strip of the twelve months. One month is selected at a time; a tap selects it and reports its
 * number (1 to 12) to the listener.
 */
public class MonthAdapter extends BaseRecyclerAdapter<MonthBean> {

    /**
     * Null until setOnItemClickListener is called; the highlight still moves on a tap without it.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * month is the tapped bean's getMonth value, not its position in the list.
         */
        void onItemClick(int month);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<MonthBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MonthBean> {
        @BindView(R.id.tv_month)
        TextView tvMonth;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_month);
        }

        @Override
        public void bindData(final MonthBean bean, int position) {
            // For example, month 3 shows as "3月".
            tvMonth.setText(bean.getMonth() + "月");
            // Both branches set the text and background colour, because a recycled holder keeps
            // the colours of the bean it showed before.
            if (bean.isSelect()) {
                tvMonth.setTextColor(Color.parseColor("#E4393C"));
                tvMonth.setBackgroundColor(Color.parseColor("#FFF0F0"));
            } else {
                tvMonth.setTextColor(Color.parseColor("#333333"));
                tvMonth.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all flags before setting the tapped one leaves exactly one month
                    // selected.
                    for (MonthBean month : getDataList()) {
                        month.setSelect(false);
                    }
                    bean.setSelect(true);
                    // The whole list is redrawn so the previously selected row loses its
                    // highlight.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(bean.getMonth());
                    }
                }
            });
        }
    }
}
