/*
 * Loads each ProductBackInfo's thumbnail with Glide and shows the quantity chosen for return under
 * it. The image address is the thumbnail path appended to a fixed host prefix.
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
import com.quatetix.mysystem.bean.ProductBackInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Horizontal strip of the products picked for a return: picture with the quantity to return.
 */
public class ReturnProductPicAdapter extends BaseRecyclerAdapter<ProductBackInfo> {

    @Override
    public CommonHolder<ProductBackInfo> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ProductBackInfo> {
        @BindView(R.id.iv_return_product)
        ImageView ivReturnProduct;
        @BindView(R.id.tv_return_count)
        TextView tvReturnCount;
        /**
         * Kept from the constructor because Glide needs a context for every load in bindData.
         */
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_return_product_pic);
            this.context = context;
        }

        @Override
        public void bindData(ProductBackInfo bean, int position) {
            // The image is cropped to fill the view, the default picture shows while loading and
            // when the load fails, and only the transformed resource is cached on disk.
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivReturnProduct);
            // A selected quantity of 3 shows as "x3".
            tvReturnCount.setText("x" + bean.getSelectQuantity());
        }
    }
}
