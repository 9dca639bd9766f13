/*
 * Banner image loader that creates plain ImageViews sized to the full screen width at a 4:3 ratio
 * and fills them through Glide with center-cropped bitmaps. The Activity given to the constructor
 * supplies the display metrics.
 */
package com.quatetix.mysystem.banner.loader;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

//该库使用Glide加载图片，所以你们导入该类的时候要注意请导入自己的Glide类
public class InfoBannerLoader extends ImageLoader {
int[]myArray=new int[10];
Activity activity;

    public InfoBannerLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_defaul_rectange)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                .centerCrop();
        Glide.with(context.getApplicationContext()).asBitmap().load(path)
                .apply(options)
                .into(imageView);
    }
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);

        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the display size from the activity's window manager.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height is three quarters of the width: 1080 pixels wide gives 3240 / 4.0 = 810. Dividing
        // by a float keeps the fraction until the cast truncates it.
        float sh = dm.widthPixels * 3 / 4.0F;
        int height=(int)sh;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, height));

        return imageView;
    }

}
