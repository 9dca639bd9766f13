/*
 * Shows goods as cards in a recycler list. setViewHolder inflates the row layout into a
 * CertificateHolder. Its bindData override fills the row from one GoodsListBean: a thumbnail, the
 * title, a struck-through special price followed by points and a service fee, and a marker row
 * when no quantity remains. A tap on the row opens InfoActivity with the product id.
 */
package com.quatetix.mysystem.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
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
import com.quatetix.mysystem.utils.RxTextUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

public class HomeCertificateListAdapter extends BaseRecyclerAdapter<GoodsListBean> {

    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        // Each holder keeps the parent's context for Glide loads and inflates
        // item_home_certificate_goods, whose ids must match the @BindView fields below.
        return new CertificateHolder(parent.getContext(), parent, R.layout.item_home_certificate_goods);
    }

    static class CertificateHolder extends CommonHolder<GoodsListBean> {
        @BindView(R.id.iv_product)
        ImageView mIvProduct;
        @BindView(R.id.ll_has_sold_wan)
        LinearLayout mLlHasSoldWan;
        @BindView(R.id.fl_product)
        FrameLayout mFlProduct;
        @BindView(R.id.atv_name)
        AppCompatTextView mAtvName;
        @BindView(R.id.atv_real_money)
        AppCompatTextView mAtvRealMoney;
        @BindView(R.id.cardView)
        CardView cardView;

        /**
         * Used as the Glide request context, and set once in the constructor.
         */
        private Context mContext;
        /**
         * Formats every amount with exactly two decimals: 12.5 becomes "12.50" and 0 becomes
         * "0.00".
         */
        DecimalFormat df = new DecimalFormat("0.00");

        public CertificateHolder(Context context, ViewGroup root, int layoutRes) {
            super(context, root, layoutRes);
            mContext = context;
        }

        @Override
        public void bindData(final GoodsListBean t, int positon) {
            // The thumbnail path is appended to a fixed image host, and the placeholder image
            // shows until the load finishes.
            Glide.with(mContext)
                    .load("http://images.sample-mall.example" + t.getThumbnail())
                    .apply(new RequestOptions().placeholder(R.mipmap.defaul))
                    .into(mIvProduct);
            double prearrange;
            // An empty or null special price shows as ¥0.00. Any other text must parse as a
            // double, so "25" shows as ¥25.00, while text that does not parse makes parseDouble
            // throw and stops the binding of this row.
            if(TextUtils.isEmpty(t.getSpecialSellPrice())){
                prearrange=0;
            }else {
                prearrange=Double.parseDouble(t.getSpecialSellPrice());
            }
            // Struck-through special price followed by points and service fee
            RxTextUtil.getBuilder(mContext, "¥" + df.format(prearrange))
                    .setStrikethrough()
                    .setProportion(0.8f)
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append(df.format(t.getEquityVoucherPoints()) + "权益凭证积分　运营服务费¥"+df.format(t.getSpikePrice()))
                    .into(mAtvRealMoney);
            mAtvName.setText(t.getTitle());
            // The listener is replaced on every bind, so a reused row opens the product it
            // currently shows. t is final so the anonymous class can read it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), InfoActivity.class);
                    intent.putExtra("productID", t.getId());
                    getContext().startActivity(intent);
                }
            });
            // A zero or negative remaining quantity shows the marker row. The else branch hides it
            // again, which is needed because rows are reused for other goods.
            if (t.getResidualQuantity() <= 0) {
                mLlHasSoldWan.setVisibility(View.VISIBLE);
            } else {
                mLlHasSoldWan.setVisibility(View.GONE);
            }
        }
    }
}
