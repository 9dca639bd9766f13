/*
 * Declares the callbacks for a list of ReturnOrderClass items: refresh and load-more results, a
 * cancellation success and a failure message.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.ReturnOrderClass;

import java.util.List;

public interface MyReturnView {
    void onFail(String msg);
    void onRefreshSuccess(List<ReturnOrderClass> returnOrderClassList);
    void onLoadMoreSuccess(List<ReturnOrderClass> returnOrderClassList);
    void onCancelSuccess(String msg);
}
