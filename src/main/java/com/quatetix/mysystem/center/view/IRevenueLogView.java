/*
 * Declares callbacks that deliver RevenueLog lists from a pull refresh or a load-more, or a
 * failure message.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.RevenueLog;

import java.util.List;

public interface IRevenueLogView {
    void onFail(String msg);

    void onPullRefresh(List<RevenueLog> revenueLogs);

    void onLoadMore(List<RevenueLog> revenueLogs);
}
