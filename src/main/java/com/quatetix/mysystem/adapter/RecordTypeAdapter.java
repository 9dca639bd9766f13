/*
 * Shows each TypeInfo as one tag in the item_search_tag layout and forwards taps to one listener
 * set through setOnItemsClickListener. The base adapter asks setViewHolder for holders, and each
 * Holder binds the name and the click handler.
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
import com.quatetix.mysystem.bean.TypeInfo;

/**
 * Categories chosen before, as tags. A tap reports the category to the listener, which returns it
 * as the choice.
 */
public class RecordTypeAdapter extends BaseRecyclerAdapter<TypeInfo> {

    /**
     * Null until setOnItemsClickListener is called; taps before then do nothing.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position, TypeInfo data);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<TypeInfo> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<TypeInfo> {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_search_tag);
        }

        @Override
        public void bindData(final TypeInfo data, final int position) {
            // A null name shows as an empty tag rather than the text "null".
            tvTag.setText(data.getName() == null ? "" : data.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position passed on is the one captured when the row was bound, not
                        // one read again at click time.
                        listener.onClick(v, position, data);
                    }
                }
            });
        }
    }
}
