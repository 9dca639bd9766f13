/*
 * Declares a single paged request for a product's comments, filtered by a type value, plus the
 * base lifecycle.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface ProductCommentListPresenter extends IBasePresenter {
    void getData(String start, String count, String productid,String type);
}
