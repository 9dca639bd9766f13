/*
 * Keeps the session selection in each bean's isSelect flag, with at most one flag set after any
 * call to select. select clears every flag, sets the chosen one, redraws the whole list and then
 * reports the choice to the base adapter's onItemClickListener. bindData only reads the flag to
 * pick colours, so the selection survives recycling. selectFirst and row taps both go through
 * select.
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
import com.quatetix.mysystem.bean.PayAdvanceTimeBean;

/**
 * The pre-sale sessions as a strip of start times, one selected at a time. A tap selects the
 * session and reports it to the item click listener.
 */
public class PayAdvanceTimeAdapter extends BaseRecyclerAdapter<PayAdvanceTimeBean> {

    /**
     * Selects the first session, if there is one, and reports it like a tap.
     */
    public void selectFirst() {
        // With no data or an empty list, nothing is selected and nothing is reported.
        if (getDataList() == null || getDataList().isEmpty()) {
            return;
        }
        select(0);
    }

    /**
     * position must be a valid index into the data list. The full redraw also repaints the
     * previously selected row, and the listener is called only after the flags are updated.
     */
    private void select(int position) {
        for (PayAdvanceTimeBean bean : getDataList()) {
            bean.isSelect = false;
        }
        PayAdvanceTimeBean selected = getDataList().get(position);
        selected.isSelect = true;
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position, selected);
        }
    }

    @Override
    public CommonHolder<PayAdvanceTimeBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<PayAdvanceTimeBean> {
        @BindView(R.id.tv_advance_time)
        TextView tvAdvanceTime;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_pay_advance_time);
        }

        @Override
        public void bindData(PayAdvanceTimeBean bean, int position) {
            tvAdvanceTime.setText(bean.advanceTime == null ? "" : bean.advanceTime);
            // A selected row is white on red and any other row is dark gray on white. Both
            // branches set both colours, so a recycled row never keeps the other state's look.
            if (bean.isSelect) {
                tvAdvanceTime.setTextColor(Color.parseColor("#FFFFFF"));
                tvAdvanceTime.setBackgroundColor(Color.parseColor("#E4393C"));
            } else {
                tvAdvanceTime.setTextColor(Color.parseColor("#333333"));
                tvAdvanceTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind, so it stays
                    // correct after inserts. NO_POSITION (−1), which occurs while a row is being
                    // removed or before layout, is ignored.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition < 0) {
                        return;
                    }
                    select(adapterPosition);
                }
            });
        }
    }
}
