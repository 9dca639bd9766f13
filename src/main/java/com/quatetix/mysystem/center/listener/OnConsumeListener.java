/*
 * Receives the results of paged balance-record requests from CousumeModle: a first page, a further
 * page, a no-more-data message, a deletion success, or a failure message.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.ConsumeBean;

import java.util.List;

public interface OnConsumeListener {
    void onSuccess(List<ConsumeBean> responseClass);

    void onFailed(String result);

    void onMore(List<ConsumeBean> list);

    void onMoreResult(String result);

    void onDeleteSuccess();
}
