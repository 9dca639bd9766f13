/*
 * Callbacks for a merchant shop info screen: one gets the loaded bean, one an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.MerchantShopInfoBean;

public interface MerchantShopInfoView extends IBaseViewNew {

    void refreshUI(MerchantShopInfoBean bean);


    void onFail(String msg);

}
