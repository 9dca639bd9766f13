/*
 * Loads each item, an image path, into the row's ImageView with Glide by prefixing a fixed image
 * host. The same placeholder is shown while loading and on error, and the image is center-cropped
 * to fill the view.
 */
package com.quatetix.mysystem.center.plaza;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Passed to Glide.with, which ties each image load to this context's lifecycle.
     */
    private Context mContext;

    public DetailImageAdapter(
            Context context,
            int layoutResId,
            @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(
            BaseViewHolder helper, String item) {
        try {
            Glide.with(mContext)
                    .load("http://image.mall.example" + item)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul)
                            .centerCrop()
                    )
                    .into((ImageView) helper.getView(R.id.iv_detail_image));
        } catch (Exception e) {
            // Any exception while setting up the load is only printed, so one bad row does not
            // stop the others from binding.
            e.printStackTrace();
        }
    }
}
