package com.quatetix.mysystem.center.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of a contract's or service's pictures. Each item is an image path on the image host; a tap
 * is left to the caller's item click listener, which opens the viewer.
 */
public class ServiceDetailImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ServiceDetailImagesAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            Glide.with(mContext)
                    .load("http://image.example" + item)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul)
                            .centerCrop())
                    .into((ImageView) helper.getView(R.id.iv_image));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
