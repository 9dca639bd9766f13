/*
 * Declares a load of the top-level product class list, which takes no arguments.
 */
package com.quatetix.mysystem.home.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface TypeModel extends IBaseModel {
    void getTypeData();
}
