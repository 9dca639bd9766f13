/*
 * Binds similar products into grid cells with a Glide thumbnail, a title and a price, and passes
 * taps to an optional listener. setOnItemsClickListener stores the listener, and it is read only
 * when a tap happens, so it can be set before or after the data arrives. With no listener set,
 * taps do nothing.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ListSimilarProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Three-column grid of similar products under a product: picture, name and price. A tap reports
 * the product to the listener, which opens it.
 */
public class SimilarProductAdapter extends BaseRecyclerAdapter<ListSimilarProductBean> {

    /**
     * Null until setOnItemsClickListener is called, and checked before every use.
     */
    private onItemClickListener listener;

    /**
     * Receives the tapped view, the position captured at bind time and the bean.
     */
    public interface onItemClickListener {
        void onClick(View view, int position, ListSimilarProductBean data);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<ListSimilarProductBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ListSimilarProductBean> {
        @BindView(R.id.iv_similar)
        ImageView ivSimilar;
        @BindView(R.id.tv_similar_title)
        TextView tvSimilarTitle;
        @BindView(R.id.tv_similar_price)
        TextView tvSimilarPrice;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_similar_product);
            this.context = context;
        }

        @Override
        public void bindData(final ListSimilarProductBean bean, final int position) {
            // The thumbnail path is appended to the fixed image host. The default picture shows
            // while loading and also on error, and only the transformed resource is cached on
            // disk.
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivSimilar);
            tvSimilarTitle.setText(bean.getTitle() == null ? "" : "" + bean.getTitle());
            // The spike price follows the yuan sign as it is.
            tvSimilarPrice.setText("¥" + bean.getSpikePrice());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the value captured when the row was bound, not read again at
                        // tap time.
                        listener.onClick(v, position, bean);
                    }
                }
            });
        }
    }
}
