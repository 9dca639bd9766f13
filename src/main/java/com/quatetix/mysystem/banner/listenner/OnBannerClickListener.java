/*
 * Deprecated callback that receives the position of a clicked banner.
 */
package com.quatetix.mysystem.banner.listenner;

@Deprecated
public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
