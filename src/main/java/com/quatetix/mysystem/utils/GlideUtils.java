/*
 * Loads an image from a URL into an ImageView with Glide, showing the same default picture while
 * loading and when loading fails. The two methods differ only in scaling: centerCrop fills the
 * view and cuts off the overflow, while fitCenter shows the whole picture.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quatetix.mysystem.R;

/**
 * Image loading into an ImageView, with the default picture while loading and on error.
 */
public class GlideUtils {
    /**
     * 加载图片，居中裁剪填满控件
     */
    public static void LoadImage(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.defaul)
                        .error(R.mipmap.defaul))
                .into(imageView);
    }

    /**
     * 加载图片，按比例完整显示在控件内
     */
    public static void LoadImageFix(Context context, String url, ImageView imageView) {
        // fitCenter keeps the aspect ratio, so bands of the view may stay empty.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.defaul)
                        .error(R.mipmap.defaul))
                .into(imageView);
    }
}
