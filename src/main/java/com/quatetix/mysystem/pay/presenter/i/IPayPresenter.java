/*
 * Presenter-side mirror of IPayModel. Each get or pay call starts one payment request or balance
 * query, and the outcome reaches the view later through listener callbacks rather than return
 * values.
 */
package com.quatetix.mysystem.pay.presenter.i;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IPayPresenter extends IBasePresenter {
    void getZFB(String orderNo, String totMoney, String productNames, String memberId, String orderStep,int orderGoodsPayType);
    void getWX(String orderNo, String totMoney, String productNames, String memberId, String orderStep,int orderGoodsPayType);
    void getYE(String encrypt, String orderNo,String orderStep, int orderGoodsPayType);
    void uabPay(String encrypt, String orderNo, String orderStep, int orderGoodsPayType);

    void getYE_number(String memberId);
    void getUab_number(String memberId);
    void getAoruola_number(String memberId);

}
