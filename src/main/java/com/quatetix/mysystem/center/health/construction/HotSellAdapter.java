/*
 * Binds each QuanTumProductBean.ObjBean.ListBean into an item_hot_sell cell through HotSellHolder.
 * The holder loads the thumbnail, shows the title and spike price, and marks sold-out items.
 * Clicks go through one OnItemClickListener held by the adapter and read when a tap happens, so
 * setting a new listener affects every cell, including cells already bound.
 */
package com.quatetix.mysystem.center.health.construction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 热销产品推荐: a grid of products; a tap reports the product and its remaining stock.
 */
public class HotSellAdapter extends BaseRecyclerAdapter<QuanTumProductBean.ObjBean.ListBean> {
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CommonHolder<QuanTumProductBean.ObjBean.ListBean> setViewHolder(ViewGroup parent) {
        return new HotSellHolder(parent.getContext(), parent);
    }

    public interface OnItemClickListener {
        /**
         * residualQuantity is passed so the caller can refuse a sold-out item; the adapter still
         * reports taps on those items.
         */
        void onItemClick(int position, String productId, View view, int residualQuantity);
    }

    class HotSellHolder extends CommonHolder<QuanTumProductBean.ObjBean.ListBean> {
        @BindView(R.id.iv_hot_sell_product)
        ImageView ivProduct;
        @BindView(R.id.tv_hot_sell_title)
        TextView tvTitle;
        @BindView(R.id.tv_hot_sell_price)
        TextView tvPrice;
        @BindView(R.id.tv_hot_sell_sold_out)
        TextView tvSoldOut;

        public HotSellHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_hot_sell);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(final QuanTumProductBean.ObjBean.ListBean bean, final int position) {
            // The thumbnail path is appended to the image host. RESOURCE caching keeps the
            // decoded, cropped image on disk rather than the original download.
            Glide.with(getContext()).load("http://image.example" + bean.getThumbnail()).apply(new RequestOptions().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()).into(ivProduct);
            tvTitle.setText(bean.getTitle());
            // Prefixed with ¥ and shown as the reply gives it, with no formatting of decimals.
            tvPrice.setText("¥" + bean.getSpikePrice());
            // Zero or negative stock shows the sold-out label: 0 shows it and 3 hides it. GONE
            // also frees the label's space.
            tvSoldOut.setVisibility(bean.getResidualQuantity() <= 0 ? View.VISIBLE : View.GONE);
            // Each bind replaces the listener on the reused item view and captures the position
            // and bean of this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, bean.getId(), v, bean.getResidualQuantity());
                    }
                }
            });
        }
    }
}
