/*
 * Declares the cart operations a view can request; CartPresenter forwards each one unchanged to
 * the matching ICartModel load method, and onDestroy comes from IBasePresenter.
 */
package com.quatetix.mysystem.tab.present.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface ICartPresenter extends IBasePresenter {
    void getCartList(String memberId, int type);

    void getDeleteCart(String ids, String memberId, int type);
    void getquantity(String quantity, String id, int type);
    void getselected(String id, String isSelected, String memberId, int type);
    void getCollect(String productIds,String memberId, int type);
    void getselectedAll(String isSelected, String memberId, int type, String shopId);
}
