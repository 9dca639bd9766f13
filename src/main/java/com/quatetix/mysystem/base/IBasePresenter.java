/*
 * Declares a single onDestroy method that presenter implementers must provide.
 */
package com.quatetix.mysystem.base;

//P层接口
public interface IBasePresenter {
    void onDestroy();
}
