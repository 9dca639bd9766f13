/*
 * Banner image loader whose pages are CustomShapeImageView instances inflated from a layout, with
 * pictures loaded through Glide as center-cropped bitmaps. The ViewGroup given to the constructor
 * serves only as the parent for inflating.
 */
package com.quatetix.mysystem.banner.loader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class HomeBannerLoader extends ImageLoader {
ViewGroup viewGroup;

    public HomeBannerLoader(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_defaul_rectange)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .dontAnimate();

        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(path)
                .apply(options)
                .into(imageView);


    }

    @Override
    public CustomShapeImageView createImageView(Context context) {
        // Passing the parent with attachToRoot false applies the layout's own layout parameters
        // without adding the view to the parent. The layout root must be a CustomShapeImageView
        // for the cast to work.
        return  (CustomShapeImageView)LayoutInflater.from(context)
                .inflate(R.layout.view_bottom_corner, viewGroup,false);
    }
}
