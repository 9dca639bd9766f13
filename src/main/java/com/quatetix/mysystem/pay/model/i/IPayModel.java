/*
 * Declares the payment submissions and balance queries a pay model sends. Results return
 * asynchronously through the implementation's listener, never as return values, and onDestroy
 * comes from IBaseModel.
 */
package com.quatetix.mysystem.pay.model.i;

import com.quatetix.mysystem.base.IBaseModel;

public interface IPayModel extends IBaseModel {

    void loadZFB(String orderNo, String totMoney, String productNames, String memberId,String orderStep, int orderGoodsPayType);
    void loadWX(String orderNo, String totMoney, String productNames, String memberId,String orderStep, int orderGoodsPayType);
    void loadYE(String encrypt, String orderNo,String orderStep, int orderGoodsPayType);
    void uabPayRequest(String encrypt, String orderNo, String orderStep, int orderGoodsPayType);

    void loadYE_number(String memberId);

    void loadUAB_number(String memberId);

    void loadAoruola_number(String memberId);

}
