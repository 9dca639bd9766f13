/*
 * Callbacks for a paged revenue log: the first page on pull refresh, more pages on load more, or a
 * failure message.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.RevenueLog;

import java.util.List;

public interface onRevenueLogListener {
    void onPullRefreshSuccess(List<RevenueLog> revenueLogList);

    void onLoadMoreSuccess(List<RevenueLog> revenueLogList);

    void onFail(String msg);
}
