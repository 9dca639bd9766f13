/*
 * Keeps exactly one tab selected by means of a flag on the TypeData beans themselves. On a tap it
 * clears the flag on every bean in the list, sets it on the tapped bean, rebinds all rows so their
 * colours update, and then notifies the listener. Because the selection lives in the data, it
 * survives rebinds and scrolling.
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
 * The third-level classes under the selected second-level class as a tab strip. One is selected at a time; a tap selects it and reports it to the listener, which loads its products.
 */
public class TypeChildAdapter extends BaseRecyclerAdapter<TypeData> {

    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position, TypeData data);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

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
            // Text colour follows the bean's flag: #E4393C when selected, #333333 otherwise.
            tvTypeTab.setTextColor(Color.parseColor(typeData.isSelect() ? "#E4393C" : "#333333"));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every bean first leaves at most one selected once the tapped bean
                    // is set.
                    for (TypeData item : getDataList()) {
                        item.setSelect(false);
                    }
                    typeData.setSelect(true);
                    // Rebinds all rows, because the previously selected tab may be anywhere in the
                    // list.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // getLayoutPosition is read at tap time, after the rebind has been
                        // requested.
                        listener.onClick(v, getLayoutPosition(), typeData);
                    }
                }
            });
        }
    }
}
