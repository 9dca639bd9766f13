/*
 * Callbacks for a return-order list, covering a refreshed first page, appended further pages,
 * cancelling a return, and one shared failure message.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.ReturnOrderClass;

import java.util.List;

public interface OnMyReturnListener {
    void onRefreshSuccess(List<ReturnOrderClass> returnOrderList);

    void onLoadMoreSuccess(List<ReturnOrderClass> returnOrderList);

    void onFail(String errorMsg);

    void onCancelSuccess(String msg);
}
