/*
 * Banner image loader that shows each picture as a bitmap, center-cropped with rounded corners,
 * and caches the transformed result on disk. Image views come from the base class unchanged.
 */
package com.quatetix.mysystem.banner.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {

        // Corner radius: 10 dip turned into pixels for this context's screen.
        int radios = DensityUtil.dip2px(context, 10); //dip
        RoundedCorners roundedCorners = new RoundedCorners(radios);
        RequestBuilder<Bitmap> builder = Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(path);
        // RESOURCE caches the decoded, transformed bitmap rather than the source data, and
        // skipMemoryCache(false) keeps the memory cache in use.
        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.ic_defaul_rectange)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(false);


        // The transform call replaces the earlier centerCrop with CenterCrop then RoundedCorners.
        // Cropping first means the rounded corners land on the final visible edges.
        builder.apply(options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), roundedCorners)).dontAnimate())
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
