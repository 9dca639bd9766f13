/*
 * Callback that receives the position of a clicked banner.
 */
package com.quatetix.mysystem.banner.listenner;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
