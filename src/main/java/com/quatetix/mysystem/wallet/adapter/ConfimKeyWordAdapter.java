package com.quatetix.mysystem.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.wallet.model.KeyWordBean;

/**
 * The words picked so far, in the order they were picked. A tap hands the word back to the item
 * click listener, which removes it from here and frees it in the full list.
 */
public class ConfimKeyWordAdapter extends BaseRecyclerAdapter<KeyWordBean> {

    /**
     * Appends one picked word at the end.
     */
    public void addItem(KeyWordBean bean) {
        getDataList().add(bean);
        notifyDataSetChanged();
    }

    @Override
    public CommonHolder<KeyWordBean> setViewHolder(ViewGroup parent) {
        return new WordHolder(parent.getContext(), parent);
    }

    class WordHolder extends CommonHolder<KeyWordBean> {
        @BindView(R.id.tv_word)
        TextView tvWord;

        public WordHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_key_word);
        }

        @Override
        public void bindData(final KeyWordBean bean, int position) {
            tvWord.setText("" + bean.getWord());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener removes the row by this position, so it is read at click time.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(getAdapterPosition(), bean);
                    }
                }
            });
        }
    }
}
