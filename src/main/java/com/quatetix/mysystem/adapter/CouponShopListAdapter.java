/*
 * Binds each shop bean to a row with a Glide-loaded picture, a name and an address. A tap goes
 * either to a listener set by the caller or, when none is set, straight to CouponShopDetail. The
 * choice is made at tap time, so setting or clearing the listener later changes where taps on rows
 * already shown go.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CouponShopListBean;
import com.quatetix.mysystem.coupon.buy.CouponShopDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shops where a coupon can be used (or the merchant's own shops): picture, name and address. A tap
 * goes to the listener when one is set; otherwise it opens the shop's information page.
 */
public class CouponShopListAdapter extends BaseRecyclerAdapter<CouponShopListBean> {

    /**
     * Optional; while it is null, taps open the shop page directly.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position, View view, String shopId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<CouponShopListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<CouponShopListBean> {
        @BindView(R.id.iv_shop)
        ImageView ivShop;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_shop_address)
        TextView tvShopAddress;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_shop_row);
            this.context = context;
        }

        @Override
        public void bindData(final CouponShopListBean bean, final int position) {
            // Shop rows use their own default image both while loading and on failure.
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.shop_default)
                            .error(R.mipmap.shop_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivShop);
            // A null name or address shows as an empty line instead of the word null.
            tvShopName.setText(bean.getName() == null ? "" : "" + bean.getName());
            tvShopAddress.setText(bean.getAddress() == null ? "" : "" + bean.getAddress());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the position from bind time, the tapped row view and the shop id
                        // as a string.
                        listener.onClick(position, v, "" + bean.getId());
                    } else {
                        Intent intent = new Intent(context, CouponShopDetail.class);
                        intent.putExtra("shopId", "" + bean.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
