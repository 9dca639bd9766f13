/*
 * Receives a CollectListBean or a message string, with one pair of callbacks for a load and
 * another pair for onMore.
 */
package com.quatetix.mysystem.home.listener;

import com.quatetix.mysystem.bean.CollectListBean;

public interface CollectListener {
    void onSuccess(CollectListBean collectListBean);

    void onFailed(String msg);

    void onMore(CollectListBean collectListBean);

    void onMreResult(String msg);
}
