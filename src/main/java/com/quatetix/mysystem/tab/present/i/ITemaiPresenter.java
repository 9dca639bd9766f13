/*
 * Declares a single parameterless load that TemaiPresenter delegates to its model.
 */
package com.quatetix.mysystem.tab.present.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface ITemaiPresenter extends IBasePresenter {
    void getData();
}
