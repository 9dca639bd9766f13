/*
 * Circle-crops images for Glide by handing the work to TransformationUtils.circleCrop at the
 * requested size. The transformation has no state, so every instance is equal, all share one hash,
 * and each writes only its ID to the disk cache key, which lets Glide reuse cached results across
 * instances.
 */
package com.quatetix.mysystem.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the picture to a circle (the largest one centred in it).
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.quatetix.mysystem.utils.glide.GlideCircleTransform";
    /**
     * UTF-8 bytes of ID, computed once and fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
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
