/*
 * Shows the user's coupon refunds in the shared coupon row layout. The thumbnail is loaded with
 * Glide, the description view holds the order number and apply time on two lines, and the price
 * view holds the amount and quantity. The extra view holds a status text chosen from the numeric
 * status. The rows have no click handling.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MyReturnCouponListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The user's coupon refunds: coupon, amount, quantity, order number, time and refund state.
 */
public class MyReturnCouponListAdapter extends BaseRecyclerAdapter<MyReturnCouponListBean> {

    @Override
    public CommonHolder<MyReturnCouponListBean> setViewHolder(ViewGroup parent) {
        // Each holder inflates item_coupon_row, the layout MerchantCouponListAdapter also uses,
        // and fills its views with refund data instead.
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MyReturnCouponListBean> {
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
        public void bindData(MyReturnCouponListBean bean, int position) {
            // The thumbnail path is appended to the image host prefix and cropped to fill the
            // view, with the default picture shown while it loads.
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivCoupon);
            // A null coupon name shows empty.
            tvCouponName.setText(bean.getCouponName() == null ? "" : "" + bean.getCouponName());
            // Both values go into one text view, separated by a newline. Each label stays even
            // when its value is null.
            tvCouponDesc.setText("订单号：" + (bean.getOrderNo() == null ? "" : bean.getOrderNo())
                    + "\n申请时间：" + (bean.getCreateTime() == null ? "" : bean.getCreateTime()));
            // For example, price 20 and quantity 2 give "退款金额：¥20  数量：2", with two spaces before
            // the quantity label.
            tvCouponPrice.setText("退款金额：¥" + bean.getPrice() + "  数量：" + bean.getQuantity());
            // Status 1 is still being handled, 2 is refunded; anything else is shown as handled.
            switch (bean.getStatus()) {
                case 1:
                    tvCouponExtra.setText("退款处理中");
                    break;
                case 2:
                    tvCouponExtra.setText("退款已完成");
                    break;
                default:
                    tvCouponExtra.setText("已处理");
                    break;
            }
        }
    }
}
