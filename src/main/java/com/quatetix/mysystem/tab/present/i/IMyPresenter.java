/*
 * Declares first-page and next-page loads; MyPresenter passes every argument unchanged to
 * IMyModel, and next-page results reach the view through a separate callback.
 */
package com.quatetix.mysystem.tab.present.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IMyPresenter extends IBasePresenter {
    void getData(String current, String size, int query, String activeCode, String activeId, String cityId);

    void getMore(String current, String size, int query, String activeCode, String activeId, String cityId);
}
