package com.quatetix.mysystem.home.view;

import com.quatetix.mysystem.bean.ProductClassBean;

import java.util.List;

/**
 * Receives the product class list, or the failure message.
 */
public interface TypeView {
    void onGetTypeSuccess(List<ProductClassBean> productClassBeen);

    void onGetTypeFail(String msg);
}
