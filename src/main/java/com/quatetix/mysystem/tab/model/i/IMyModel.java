/*
 * Declares first-page and next-page requests taking identical arguments; MyModel places current
 * and size in the request path.
 */
package com.quatetix.mysystem.tab.model.i;

import com.quatetix.mysystem.base.IBaseModel;

public interface IMyModel extends IBaseModel {
    void loadData(String current, String size, int query, String activeCode, String activeId, String cityId);

    void loadMore(String current, String size, int query, String activeCode, String activeId, String cityId);
}
