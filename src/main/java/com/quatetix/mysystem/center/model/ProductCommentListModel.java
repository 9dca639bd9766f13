/*
 * Contract for paging a product's comments by type, with inherited cleanup.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface ProductCommentListModel extends IBaseModel {

    void getData(String start, String count, String productId, String type);
}
