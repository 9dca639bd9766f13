/*
 * Contract for a return list: page by keyword, current page and count, and cancel one return by
 * id.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface MyReturnPresenter extends IBasePresenter {
    void getData(String keyword, String currentPage, String count);
    void cancelReturn(String memberId, String returnId);
}
