/*
 * Empty app-level Glide module, annotated so Glide's processor generates its API.
 */
package com.quatetix.mysystem.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {

}
