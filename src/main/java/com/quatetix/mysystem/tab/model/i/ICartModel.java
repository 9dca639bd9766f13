/*
 * Declares the cart requests a presenter can ask a model to make, each taking an int type
 * alongside its ids; onDestroy is inherited from IBaseModel.
 */
package com.quatetix.mysystem.tab.model.i;

import com.quatetix.mysystem.base.IBaseModel;

public interface ICartModel extends IBaseModel {
    void loadCartList(String memberId, int type);

    void loadquantity(String quantity, String id, int type);

    void loadselected(String id, String isSelected, String memberId, int type);

    void loadDelete(String ids, String memberId, int type);

    void loadCollect(String productIds, String memberId, int type);

    void loadselectedAll(String isSelected, String memberId, int type, String shopId);
}
