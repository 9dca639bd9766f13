/*
 * Binds tag beans to single text chips and passes taps to an optional listener. The listener gets
 * the position captured at bind time and the bean. Without a listener, a tap does nothing.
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
import com.quatetix.mysystem.bean.TagBean;

/**
 * Search words as tags (hot words or history). A tap reports the tag to the listener, which
 * searches for it.
 */
public class TagAdapter extends BaseRecyclerAdapter<TagBean> {

    /**
     * Set through setOnItemClickListener and may stay null, so it is checked before each call.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position, TagBean bean, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<TagBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<TagBean> {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_search_tag);
        }

        @Override
        public void bindData(final TagBean bean, final int position) {
            // A null name shows an empty chip.
            tvTag.setText(bean.getName() == null ? "" : bean.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the value from bindData, that is, the row's position when it
                        // was last bound.
                        listener.onClick(position, bean, v);
                    }
                }
            });
        }
    }
}
