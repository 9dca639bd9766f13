/*
 * Shows demands published by any member in the same row layout as MyNeedAdapter, with the edit and
 * cancel buttons hidden. A tap on the row starts NeedDetailActivity with only the demand id, as
 * text, under the "id" extra. Null text fields show as empty or as a bare label.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MyNeedBean;
import com.quatetix.mysystem.center.activity.NeedDetailActivity;

/**
 * Published demands of all members: title, reward, product, description and deadline. A tap opens
 * the demand's details, where it can be shared or opposed.
 */
public class NeedAdapter extends BaseRecyclerAdapter<MyNeedBean.ObjBean> {

    @Override
    public CommonHolder<MyNeedBean.ObjBean> setViewHolder(ViewGroup parent) {
        // The parent's context is passed in, and the holder keeps it to start the detail screen.
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MyNeedBean.ObjBean> {
        @BindView(R.id.tv_need_title)
        TextView tvNeedTitle;
        @BindView(R.id.tv_need_price)
        TextView tvNeedPrice;
        @BindView(R.id.tv_need_product)
        TextView tvNeedProduct;
        @BindView(R.id.tv_need_describe)
        TextView tvNeedDescribe;
        @BindView(R.id.tv_need_time)
        TextView tvNeedTime;
        @BindView(R.id.tv_need_edit)
        TextView tvNeedEdit;
        @BindView(R.id.tv_need_cancel)
        TextView tvNeedCancel;
        /**
         * This is the context the holder was created with, and it is used to start
         * NeedDetailActivity on a tap.
         */
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_need);
            this.context = context;
        }

        @Override
        public void bindData(final MyNeedBean.ObjBean bean, int position) {
            tvNeedTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
            // The price is printed after the currency sign exactly as the bean returns it.
            tvNeedPrice.setText("¥" + bean.getPrice());
            tvNeedProduct.setText("关联商品：" + (bean.getProductName() == null ? "" : bean.getProductName()));
            tvNeedDescribe.setText(bean.getDescribe() == null ? "" : bean.getDescribe());
            // The label stays when the deadline is null, leaving "截止时间：" with nothing after it.
            tvNeedTime.setText("截止时间：" + (bean.getEndDateTime() == null ? "" : bean.getEndDateTime()));
            // Other members' demands cannot be edited or cancelled here.
            tvNeedEdit.setVisibility(View.GONE);
            tvNeedCancel.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the edit action in MyNeedAdapter, only the id is passed, not the
                    // bean.
                    Intent intent = new Intent(context, NeedDetailActivity.class);
                    intent.putExtra("id", "" + bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
