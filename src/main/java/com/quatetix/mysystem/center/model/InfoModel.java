/*
 * Product-detail operations: adding to the cart, adding or deleting a saved entry, reading the
 * cart count, and loading detail data in two variants that each take an isPromotion flag.
 * Lifecycle methods come from IBaseModel.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface InfoModel extends IBaseModel{
    void loadAdd(int i,String productSkuId, String memberId, String shopId, String type, String buyNum);

    void addSave(String memberId, String wareId);

    void deleteSave(String favoriteId, String memberId);

    void getCartCount(String memberId, int type);

    void getProductDetail(String memberId, String shopId, boolean isPromotion);

    void getProductDetailVirtual(String memberId, String shopId, String tag, boolean isPromotion);
}
