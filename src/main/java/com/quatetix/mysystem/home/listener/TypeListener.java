/*
 * Receives the list of product classes, or a message string when loading them fails.
 */
package com.quatetix.mysystem.home.listener;

import com.quatetix.mysystem.bean.ProductClassBean;

import java.util.List;

public interface TypeListener {
    void onGetTypeSuccess(List<ProductClassBean> productClassBeen);
    void onGetTypeFail(String msg);

}
