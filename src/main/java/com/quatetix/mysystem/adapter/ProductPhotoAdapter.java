/*
 * Shows each image URL in the data list as a full-width picture loaded by Glide. A tap on a row
 * goes to an optional listener with the tapped view and the row's position.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The product's pictures, full width one under another, from complete image URLs. A tap reports
 * the position to the listener, which opens the viewer.
 */
public class ProductPhotoAdapter extends BaseRecyclerAdapter<String> {

    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<String> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<String> {
        @BindView(R.id.iv_product_photo)
        ImageView ivProductPhoto;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_product_photo);
            this.context = context;
        }

        @Override
        public void bindData(String url, final int position) {
            // fitCenter scales the whole picture into the view without cropping, unlike the
            // centerCrop thumbnails of the other lists. The rectangular default image serves both
            // while loading and on failure.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul_rectange)
                            .error(R.mipmap.defaul_rectange).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivProductPhoto);
            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it. The position reported is the one passed to this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, position);
                    }
                }
            });
        }
    }
}
