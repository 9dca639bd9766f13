/*
 * Rounds image corners for Glide with a radius of 4dp, converted to pixels from the system display
 * density. Instances hold no state, so all of them compare equal and share the ID-only cache key.
 */
package com.quatetix.mysystem.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the four corners of the picture by 4dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.quatetix.mysystem.utils.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int RADIUS_DP = 4;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.625 gives 10.5 px,
        // and 10.5 + 0.5 casts to 11.
        int radius = (int) (Resources.getSystem().getDisplayMetrics().density * RADIUS_DP + 0.5f);
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
