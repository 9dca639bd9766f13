/*
 * Contract for recharge: getOrder takes member and amount; getWX and getZFB also take a product
 * class and out_trade_no.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IRechargePresenter extends IBasePresenter {
    void getOrder(String memberId, String money);
    void getWX(String memberId, String money, String product_class, String out_trade_no);
    void getZFB(String memberId, String money, String product_class, String out_trade_no);
}
