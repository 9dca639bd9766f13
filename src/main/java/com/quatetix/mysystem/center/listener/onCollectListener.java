/*
 * Used by ICollectModelImpl: onSuccess gets the first page, onMoreData or onMoreResult a later
 * page, and onDeleteResult the raw delete response, whose success the receiver must check.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CollectBean;

public interface onCollectListener {
    void onSuccess(CollectBean bean);

    void onFailed(String fail);

    void onMoreData(CollectBean bean);

    void onMoreResult(String result);

    void onDeleteResult(BaseBean result);
}
