/*
 * Declares a single onDestroy method that model implementers must provide.
 */
package com.quatetix.mysystem.base;

//M层接口
public interface IBaseModel {
    void onDestroy();
}
