/*
 * Declares the callbacks for a paged list of ConsumeBean records: a first load, appended pages, a
 * load-more message, a delete success and errors.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.ConsumeBean;

import java.util.List;

public interface IConsumeView {
    void handleData(List<ConsumeBean>consumeBeanList);
    void handleMore(List<ConsumeBean>consumeBeanList);
    void moreResult(String msg);
    void onDeleteSuccess();
    void onError(String msg);
}
