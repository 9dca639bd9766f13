/*
 * Presenter contract for loading type data with no parameters.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface TypePresenter extends IBasePresenter {
    void getTypeData();
}
