/*
 * Lists a business's products with prices and stock, and wires each row's buttons to the owning
 * fragment. The type set through setType, read on every bind, picks the buttons: 1 shows only the
 * shelf button, and any other value shows it together with modify and delete. Shelf taps and
 * confirmed deletes call back into the fragment with the product id and row position. Modify
 * starts ModifyProductActivity directly with the business and product ids.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.center.activity.ModifyProductActivity;
import com.quatetix.mysystem.center.fragment.ProductManagerFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * A business's contract products: picture, name, prices and stock. Type 1 lists the published
 * ones, which can be taken off the shelf; type 0 the saved ones, which can be published, modified
 * or deleted. Shelf changes and deletes go through the fragment (password check, request).
 */
public class ProductManagerAdapter extends BaseRecyclerAdapter<GoodsListBean> {

    private ProductManagerFragment fragment;
    private String businessId;
    /**
     * Starts at 0, so until setType is called, rows show the buttons for saved products.
     */
    private int type;

    public ProductManagerAdapter(ProductManagerFragment fragment, String businessId) {
        this.fragment = fragment;
        this.businessId = businessId;
    }

    /**
     * Redraws all rows because bindData chooses the button set.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<GoodsListBean> {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.tv_product_market_price)
        TextView tvProductMarketPrice;
        @BindView(R.id.tv_product_stock)
        TextView tvProductStock;
        @BindView(R.id.tv_shelf)
        TextView tvShelf;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_product_manager);
            this.context = context;
        }

        @Override
        public void bindData(final GoodsListBean bean, final int position) {
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivProduct);
            tvProductName.setText(bean.getTitle() == null ? "" : bean.getTitle());
            tvProductPrice.setText("¥" + bean.getSpikePrice());
            tvProductMarketPrice.setText("¥" + bean.getMarketPrice());
            // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
            // passed again next to the strike-through.
            tvProductMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvProductStock.setText("库存：" + bean.getResidualQuantity());

            // Concatenating with "" turns the id into text whatever its type, and all three click
            // handlers capture this one value.
            final String id = "" + bean.getId();
            if (type == 1) {
                tvShelf.setText("下架");
                // Both visibilities are set in each branch because a recycled holder keeps the
                // last row's state.
                tvModify.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
            } else {
                tvShelf.setText("发布");
                tvModify.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
            }
            tvShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment does the password check and the request. The position is taken
                    // at tap time rather than from bindData's argument.
                    fragment.enterPassword(id, getAdapterPosition());
                }
            });
            tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ModifyProductActivity.class);
                    intent.putExtra("businessId", businessId);
                    intent.putExtra("productId", id);
                    context.startActivity(intent);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured when the dialog opens, so a confirmed delete reports the index the
                    // row had when it was tapped.
                    final int current = getAdapterPosition();
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("确定删除该合约吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    fragment.delete(id, current);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });
        }
    }
}
