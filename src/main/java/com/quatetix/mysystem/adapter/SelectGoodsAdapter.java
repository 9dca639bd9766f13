/*
 * Binds each GoodsListBean into item_check_goods: picture, title, price with stock, and a check
 * icon drawn from the bean's select flag. A tap flips that flag on the bean itself and refreshes
 * the row, so the selection state lives in the list data.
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
import com.quatetix.mysystem.bean.GoodsListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Goods a business can put on its mobile shelf, each with a check mark. A tap toggles the goods'
 * select flag; the screen collects the selected ids from the data list.
 */
public class SelectGoodsAdapter extends BaseRecyclerAdapter<GoodsListBean> {

    private String businessId;

    public SelectGoodsAdapter(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<GoodsListBean> {
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        /**
         * Kept from the constructor for the Glide load in bindData.
         */
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_check_goods);
            this.context = context;
        }

        @Override
        public void bindData(final GoodsListBean bean, int position) {
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivGoods);
            tvGoodsTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
            // E.g. a spike price of 9.9 with 20 left shows "¥9.9  库存：20"; two spaces separate
            // price and stock.
            tvGoodsPrice.setText("¥" + bean.getSpikePrice() + "  库存：" + bean.getResidualQuantity());
            // The icon is picked from the flag on every bind, so a recycled holder always matches
            // the goods it now shows.
            ivCheck.setImageResource(bean.isSelect() ? R.mipmap.ico_redio_h : R.mipmap.ico_redio);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored on the bean and not on the holder, so it survives
                    // scrolling and recycling.
                    bean.setSelect(!bean.isSelect());
                    // getAdapterPosition gives the row's current index, which can differ from the
                    // bind-time position after inserts or removals; the rebind redraws the icon.
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }
}
