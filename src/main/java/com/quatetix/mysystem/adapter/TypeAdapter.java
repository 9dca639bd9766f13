/*
 * Lists TypeData entries as selectable tabs: bindData draws the selected entry bold with its
 * indicator showing, and the others normal with the indicator hidden. A tap clears every entry's
 * selection flag, selects the tapped entry, and redraws the whole list before it notifies the
 * listener. This keeps at most one entry selected after any tap.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.TypeData;

public class TypeAdapter extends BaseRecyclerAdapter<TypeData> {

    @Override
    public CommonHolder<TypeData> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<TypeData> {
        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_select_type_parent);
        }

        @BindView(R.id.tv_orderby)
        TextView tvOrderby;
        @BindView(R.id.indicator)
        View indicator;

        @Override
        public void bindData(TypeData typeData, int positon) {
            tvOrderby.setText(typeData.getName());
            if (typeData.isSelect()) {
                tvOrderby.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicator.setVisibility(View.VISIBLE);
            } else {
                tvOrderby.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicator.setVisibility(View.GONE);
            }
            // The handler is set on every bind and captures this bind's TypeData.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every entry is deselected before the tapped one is selected, so exactly one
                    // is selected afterwards.
                    for (int i = 0; i < getDataList().size(); i++) {
                        getDataList().get(i).setSelect(false);
                    }
                    typeData.setSelect(true);
                    // A full refresh is needed because the old selection can be in any row.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // getLayoutPosition is read at tap time and gives the row's current
                        // position in the layout.
                        listener.onClick(itemView, getLayoutPosition(), typeData);
                    }
                }
            });
        }
    }

    /**
     * Null until setOnItemsClickListener is called; selection still changes on a tap even without
     * a listener.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View itemView, int position, TypeData typeData);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
