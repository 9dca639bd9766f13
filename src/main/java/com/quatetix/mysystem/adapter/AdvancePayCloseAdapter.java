/*
 * Lists the products of an advance-payment order, one row each, showing an image, title, property,
 * prices and quantity. setViewHolder builds a CloseHolder for each row, and bindData fills it from
 * one product bean. Images load through Glide using the Context passed to the adapter's
 * constructor. The market price is drawn struck through.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CloseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AdvancePayCloseAdapter extends BaseRecyclerAdapter<CloseBean.ObjBean.ProductVosBean> {
    @Override
    public CommonHolder<CloseBean.ObjBean.ProductVosBean> setViewHolder(ViewGroup viewGroup) {
        return new CloseHolder(viewGroup.getContext(), viewGroup);
    }
    /**
     * Set only by the constructor and used as the Glide context for every row.
     */
    private Context context;
    public AdvancePayCloseAdapter(Context context) {
        this.context = context;
    }
    class CloseHolder extends  CommonHolder<CloseBean.ObjBean.ProductVosBean>{
        @BindView(R.id.close_pro_iv)
        ImageView closeProIv;
        @BindView(R.id.close_name_tv)
        TextView closeNameTv;
        @BindView(R.id.close_type_tv)
        TextView closeTypeTv;
        @BindView(R.id.close_prise_tv)
        TextView closePriseTv;
        @BindView(R.id.close_redCount_tv)
        TextView closeRedCountTv;
        @BindView(R.id.close_grayprise_tv)
        TextView closeGraypriseTv;
        @BindView(R.id.tv_real_price)
        TextView tvRealPrice;
        RequestOptions requestOptions;
        public CloseHolder(Context context, ViewGroup itemView) {
            super(context, itemView, R.layout.item_advance_pay_close_layout);
             // Built once per holder and reused for each bind. It shows a placeholder while
             // loading, caches the decoded resource on disk and scales with fitCenter.
             requestOptions = new RequestOptions()
                .placeholder(R.mipmap.defaul)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter();
        }

        @Override
        public void bindData(CloseBean.ObjBean.ProductVosBean closeBean, int positon) {
            closeProIv.setImageResource(R.mipmap.logo);
            // The thumbnail path is appended to a fixed host prefix, so it must begin with the
            // separator the prefix expects.
            Glide.with(AdvancePayCloseAdapter.this.context)
                    .load("http://image.shop.example" + closeBean.getThumbnail())
                    .apply(requestOptions)
                    .into(closeProIv);
            closeNameTv.setText(closeBean.getTitle());
            // Property name and child property name, separated by one space.
            closeTypeTv.setText(closeBean.getPropertyName()+" "+closeBean.getPropertyChildName());
            tvRealPrice.setText("¥"+closeBean.getSpecialSellPrice());
            // The down payment, labelled as the prepaid deposit.
            closePriseTv.setText("预付定金：¥"+closeBean.getDownpayment());
            closeRedCountTv.setText("数量："+String.valueOf(closeBean.getQuantity()));
            // The market price, shown struck through next to the special sell price.
            closeGraypriseTv.setText("￥"+ closeBean.getMarketPrice());
            closeGraypriseTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //中划线并抗锯齿
            closeGraypriseTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
