/*
 * Callback pairs, one success and one failure method per operation, for loading product detail
 * data, adding to the cart, adding or deleting a saved entry and reading the cart count; failures
 * carry a message string.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.ProductDetailBean;

public interface InfoListener {
    void onGetInfoSuccess(ProductDetailBean bean);

    void onGetInfoFail(String error);

    void onAddCartSuccess(String result);

    void onAddCartFail(String error);

    void onAddSaveSuccess(String result);

    void onAddSaveFail(String object);

    void onDeleteSaveSuccess(String obj);

    void onDeleteSaveFail(String error);

    void onGetCartCountSuccess(String result);

    void onGetCartCountFail(String error);
}
