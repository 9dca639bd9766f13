/*
 * Lists licence and permit pictures by prepending the image host to each stored relative path and
 * loading the result with Glide into the row's image view. The image is scaled to fit, and a
 * default picture shows while loading and when loading fails.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The business licence and permit pictures, one under another. Each item is an image path on the
 * image host.
 */
public class LicenseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Kept from the constructor because convert receives no context and Glide.with needs one.
     */
    private Context context;

    public LicenseAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // DiskCacheStrategy.RESOURCE keeps the transformed image on disk, so scrolling back to a
        // row reuses it without decoding it again.
        Glide.with(context)
                .load("http://image.example" + item)
                .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul)
                        .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into((ImageView) helper.getView(R.id.iv_license));
    }
}
