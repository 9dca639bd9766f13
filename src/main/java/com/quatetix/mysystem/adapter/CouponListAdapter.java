/*
 * Binds each CouponListBean to a row and turns a tap into a start of CouponBuyDetail, with the
 * shop id and the coupon id passed as string extras. Each bind rewrites every view in the row, so
 * a recycled row keeps nothing from its previous coupon.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CouponListBean;
import com.quatetix.mysystem.coupon.buy.CouponBuyDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Coupons on sale in one coupon class: picture, name, subtitle, price and the struck-through
 * market price. A tap opens the coupon's buy page.
 */
public class CouponListAdapter extends BaseRecyclerAdapter<CouponListBean> {

    @Override
    public CommonHolder<CouponListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<CouponListBean> {
        @BindView(R.id.iv_coupon)
        ImageView ivCoupon;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_desc)
        TextView tvCouponDesc;
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_coupon_extra)
        TextView tvCouponExtra;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_coupon_row);
            this.context = context;
        }

        @Override
        public void bindData(final CouponListBean bean, int position) {
            // Unlike the shop adapters, this load sets only a placeholder and no separate error
            // image.
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivCoupon);
            // The null check keeps the literal text null out of the row, and a non-null value is
            // shown in its string form.
            tvCouponName.setText(bean.getName() == null ? "" : "" + bean.getName());
            tvCouponDesc.setText(bean.getSubtitle() == null ? "" : "" + bean.getSubtitle());
            // Both prices are shown as the bean returns them, with a yuan sign in front and no
            // rounding applied here.
            tvCouponPrice.setText("¥" + bean.getPrice());
            tvCouponExtra.setText("¥" + bean.getMarketPrice());
            // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
            // strike-through. Every row strikes its market price, so recycling needs no reset.
            tvCouponExtra.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CouponBuyDetail.class);
                    // Both ids are sent as strings built by concatenation.
                    intent.putExtra("shopId", "" + bean.getShopId());
                    intent.putExtra("couponId", "" + bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
