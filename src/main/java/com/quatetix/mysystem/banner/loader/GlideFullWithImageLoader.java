/*
 * Banner image loader that builds each page from an inflated layout and fills it with Glide.
 * Images are center-cropped, with one resource as both placeholder and error image.
 */
package com.quatetix.mysystem.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideFullWithImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.defaul_rectange)//异常时候显示的图片
                .placeholder(R.mipmap.defaul_rectange)//加载成功前显示的图片
                .dontAnimate();
        // With the application context, Glide ties the request to the application's lifecycle, not
        // to an activity's.
        Glide.with(context.getApplicationContext()).load(path).apply(options).into(imageView);
    }

    //指定自己的ImageView
    @Override
    public ImageView createImageView(Context context) {
        // The inflated layout's root must be an ImageView, or this cast throws.
        return  (ImageView) View.inflate(context, R.layout.view_banner_image, null);
    }
}
