/*
 * Contract for a product detail screen: load details, with a business-id variant, add or remove a
 * save, add to cart, and read the cart count for a product type.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface InfoPresenter extends IBasePresenter{
    void getProductDetail(String productID,String memberId,boolean isFront);
    void getProductDetailVirtual(String productID,String memberId,String businessId,boolean isFront);
    void addSave(String productID,String memberId);
    void deleteSave(String productID,String memberId);
    /**
     * productType is an int while count and the ids are strings, passed through as given.
     */
    void getAddCart(int productType, String count, String productId, String productPropertyId, String shopId, String
            memberId);

    void getCartCount(String memberId, int productType);
}
