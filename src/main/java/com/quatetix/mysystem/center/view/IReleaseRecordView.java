/*
 * Extends the base view with callbacks for a refreshable, pageable list of ReleaseRecord items,
 * with separate failure messages for refresh, load-more and general errors.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.ReleaseRecord;

import java.util.List;

public interface IReleaseRecordView extends IBaseViewNew {
    void onFail(String msg);

    void onPullRefreshSuccess(List<ReleaseRecord> releaseRecords);

    void onRefreshFail(String msg);

    void onLoadMoreSuccess(List<ReleaseRecord> releaseRecords);

    void onLoadMoreFail(String msg);
}
