/*
 * Shows voucher goods in a RecyclerView through BaseRecyclerAdapter: setViewHolder inflates
 * item_voucher into a VoucherHolder for each row. bindData loads the thumbnail, sets the spike
 * price and title, opens InfoActivity for the product when the row is tapped, and shows the
 * ll_has_sold_wan layout when the remaining quantity is zero or less. The @BindView fields match
 * those assigned by the VoucherHolder binding class.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class VoucherAdapter extends BaseRecyclerAdapter<GoodsListBean> {
    @Override
    public VoucherHolder setViewHolder(ViewGroup parent) {
        return new VoucherHolder(parent.getContext(), parent, R.layout.item_voucher);
    }

    class VoucherHolder extends CommonHolder<GoodsListBean> {

        @BindView(R.id.iv_product)
        ImageView mIvProduct;
        @BindView(R.id.ll_has_sold_wan)
        LinearLayout mLlHasSoldWan;
        /**
         * Not view-bound; it is set in the constructor and used to start Glide loads.
         */
        Context mContext;
        @BindView(R.id.fl_product)
        FrameLayout mFlProduct;
        @BindView(R.id.iv_hot)
        ImageView mIvHot;
        @BindView(R.id.view_bg)
        View mViewBg;
        @BindView(R.id.atv_name)
        AppCompatTextView mAtvName;
        @BindView(R.id.atv_real_money)
        AppCompatTextView mAtvRealMoney;
        @BindView(R.id.cardView)
        CardView cardView;

        public VoucherHolder(Context context, ViewGroup root, int layoutRes) {
            super(context, root, layoutRes);
            mContext = context;
        }

        @Override
        public void bindData(final GoodsListBean t, int positon) {

            // The thumbnail path is appended to a fixed host, and the placeholder image shows
            // while the load runs.
            Glide.with(mContext).load("http://image.shop.example" + t.getThumbnail())
                    .apply(new RequestOptions().placeholder(R.mipmap.defaul)).into(mIvProduct);

            // The price is concatenated as is, with no two-decimal formatting, so 12.5 shows as
            // "¥12.5".
            mAtvRealMoney.setText("¥" + t.getSpikePrice());
            mAtvName.setText(t.getTitle());
            //给主页面商品布局设置监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), InfoActivity.class);
                    // Passes the product id and a fixed mark string as extras.
                    intent.putExtra("productID", t.getId());
                    intent.putExtra("mark", "isFromVouchers");
                    getContext().startActivity(intent);
                }
            });
            // Both branches set visibility, so a recycled row never keeps the previous item's
            // state.
            if (t.getResidualQuantity() <= 0) {
                mLlHasSoldWan.setVisibility(View.VISIBLE);
            } else {
                mLlHasSoldWan.setVisibility(View.GONE);
            }
        }
    }
}
