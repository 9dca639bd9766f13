/*
 * Shows a shop's coupons with a Glide-loaded thumbnail and labelled name, end date, price and sold
 * count. A tap on a row reports the row position, the view and the coupon id as text to the
 * listener. Without a listener the rows only display.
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
import com.quatetix.mysystem.bean.MerchantCouponListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * A shop's current coupons: picture, name, price, sold count and end time. A tap reports the
 * coupon id to the listener.
 */
public class MerchantCouponListAdapter extends BaseRecyclerAdapter<MerchantCouponListBean> {

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * position is the value bindData received, and couponId is the bean id converted to text.
         */
        void onClick(int position, View view, String couponId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<MerchantCouponListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MerchantCouponListBean> {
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
        /**
         * Kept from the constructor because Glide.with needs it when binding.
         */
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_coupon_row);
            this.context = context;
        }

        @Override
        public void bindData(final MerchantCouponListBean bean, final int position) {
            // The thumbnail path is appended to the image host prefix. The image is cropped to
            // fill the view, with the default picture shown while it loads.
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivCoupon);
            tvCouponName.setText(bean.getName() == null ? "" : "" + bean.getName());
            // A null end time blanks the whole line including its label, unlike the price and sold
            // lines, which always print their label.
            tvCouponDesc.setText(bean.getEndTime() == null ? "" : "有效期至：" + bean.getEndTime());
            // The price is printed as it is; a price of 9.9 gives "¥9.9".
            tvCouponPrice.setText("¥" + bean.getPrice());
            // For example, 15 sales gives "已售15".
            tvCouponExtra.setText("已售" + bean.getSales());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position was captured when the row was bound and is not re-read at
                        // tap time.
                        listener.onClick(position, v, "" + bean.getId());
                    }
                }
            });
        }
    }
}
