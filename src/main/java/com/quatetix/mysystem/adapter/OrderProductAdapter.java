/*
 * Binds ProductInfo rows into a product row layout for display only, with no click handlers. Each
 * bind first fixes which views show: the invoice, second price and user name are hidden and the
 * price is shown. It then loads the picture and fills the name, quantity and price.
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
import com.quatetix.mysystem.bean.ProductInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Display-only product rows inside an unsettled order: picture, name, price and quantity, on the
 * shared product row layout with its extras hidden.
 */
public class OrderProductAdapter extends BaseRecyclerAdapter<ProductInfo> {

    @Override
    public CommonHolder<ProductInfo> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<ProductInfo> {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.price2)
        TextView price2;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.invoice)
        TextView invoice;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.productinfo_item);
            this.context = context;
        }

        @Override
        public void bindData(ProductInfo data, int position) {
            // Visibility is reset on every bind instead of being left to the layout defaults, so
            // every row shows the same set of views whatever it showed before it was recycled.
            invoice.setVisibility(View.GONE);
            price2.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            // The thumbnail path is appended to a fixed host prefix. The image is cropped, the
            // default picture covers loading and failure, and only the decoded resource is cached
            // on disk.
            Glide.with(context).load("http://image.shop.example" + data.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(image);
            name.setText(data.getProductName() == null ? "" : data.getProductName());
            // Values are concatenated exactly as they come, with no number formatting, so a
            // quantity of 3 shows as "x3".
            count.setText("x" + data.getQuantity());
            price.setText("¥" + data.getPrice());
        }
    }
}
