/*
 * Declares the callbacks for a product detail screen: loading a ProductDetailBean, plus success
 * and failure messages for adding to the cart, adding and deleting a save, and fetching the cart
 * count, which arrives as a string.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.ProductDetailBean;

public interface InfoView {
    void onGetInfoSuccess(ProductDetailBean productDetailBeanList);
    void onGetInfoFail(String msg);
    void onAddCartSuccess(String msg);
    void onAddCartFail(String msg);
    void onAddSaveSuccess(String msg);
    void onAddSaveFail(String msg);
    void onGetCartCountSuccess(String msg);
    void onGetCartCountFail(String msg);
    void onDeleteSaveSuccess(String msg);
    void onDeleteSaveFail(String msg);
}
