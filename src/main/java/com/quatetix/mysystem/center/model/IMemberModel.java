/*
 * Member-list requests: two overloads of requster for a first page (one by shopping type, one by
 * member id and category) and More for further pages. Lifecycle methods come from IBaseModel.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface IMemberModel extends IBaseModel {
    void requster(String pageNumbe, String pageNum, String shoppingType);
    void requster(String pageNumbe, String pageNum, String memberId, String category);
    void More(String pageNumbe, String pageNum, String shoppingType);
}
