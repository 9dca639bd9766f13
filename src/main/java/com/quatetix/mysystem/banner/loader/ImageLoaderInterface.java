/*
 * Contract for serializable banner image loaders: create a view of type T, then load an image into
 * it.
 */
package com.quatetix.mysystem.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);

}
