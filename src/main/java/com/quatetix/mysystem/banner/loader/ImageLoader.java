package com.quatetix.mysystem.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Base of the banner loaders: the banner asks it for one image view per picture and then has it
 * show the picture (displayImage). By default each picture gets a plain ImageView that crops to
 * fill the banner.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
