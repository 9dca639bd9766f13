// Small replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project from its callers.
package com.lcodecore.tkrefreshlayout;

/** What TwinklingRefreshLayout tells its listener; every method does nothing unless overridden. */
public abstract class RefreshListenerAdapter {

    /** While pulled down; fraction is the pull distance over the refresh distance (1 = far enough). */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /** On letting go of a pull down; called again with 0 once the content is back at rest. */
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }
}
