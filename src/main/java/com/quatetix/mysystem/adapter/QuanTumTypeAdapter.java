/*
 * Shows product classes as tabs, colors the one whose TypeData is marked selected, and moves that
 * mark to the tapped tab.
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
import com.quatetix.mysystem.bean.TypeData;

/**
 * The first-level product classes of the quantum areas as a strip, one selected at a time. A tap
 * selects the class and reports it to the item click listener.
 */
public class QuanTumTypeAdapter extends BaseRecyclerAdapter<TypeData> {

    @Override
    public CommonHolder<TypeData> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<TypeData> {
        @BindView(R.id.tv_type_tab)
        TextView tvTypeTab;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_type_tab);
        }

        @Override
        public void bindData(final TypeData typeData, int position) {
            tvTypeTab.setText(typeData.getName() == null ? "" : typeData.getName());
            // Selection is stored on the TypeData items themselves, so the color follows the data
            // list rather than the recycled holder.
            tvTypeTab.setTextColor(Color.parseColor(typeData.isSelect() ? "#E4393C" : "#333333"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All items are cleared before the tapped one is set, so only the tapped class
                    // stays selected. The full redraw then recolors the tab that lost the
                    // selection. onItemClickListener is inherited from BaseRecyclerAdapter.
                    for (TypeData item : getDataList()) {
                        item.setSelect(false);
                    }
                    typeData.setSelect(true);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(getAdapterPosition(), typeData);
                    }
                }
            });
        }
    }
}
