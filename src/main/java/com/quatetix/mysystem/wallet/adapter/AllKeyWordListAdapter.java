package com.quatetix.mysystem.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.wallet.model.KeyWordBean;

/**
 * All words of the mnemonic in shuffled order. A word already picked for the confirmation is shown
 * greyed out; a tap hands the word to the item click listener, which moves it to the confirmation.
 */
public class AllKeyWordListAdapter extends BaseRecyclerAdapter<KeyWordBean> {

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
            // A picked word stays in place but greys out, so the grid keeps its order.
            if (bean.isSelect()) {
                tvWord.setTextColor(Color.parseColor("#CCCCCC"));
                tvWord.setBackgroundColor(Color.parseColor("#F5F5F5"));
            } else {
                tvWord.setTextColor(Color.parseColor("#333333"));
                tvWord.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(getAdapterPosition(), bean);
                    }
                }
            });
        }
    }
}
