/*
 * Declares one parameterless load; results return through the listener passed to the implementing
 * model.
 */
package com.quatetix.mysystem.tab.model.i;

import com.quatetix.mysystem.base.IBaseModel;

public interface ITemaiModel extends IBaseModel {
    void loadData();
}
