/*
 * Banner image loader that shows each picture as a center-cropped bitmap through Glide, using the
 * launch drawable while loading and on error.
 */
package com.quatetix.mysystem.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GuideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.launch)
                .error(R.drawable.launch)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .dontAnimate();

        // asBitmap decodes even animated sources as one still frame, and the application context
        // ties the request to the application's lifecycle.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(path)
                .apply(options)
                .into(imageView);
    }

}
