/*
 * Recharge steps: creating an order for an amount and member, then requesting payment through
 * loadWX or loadZFB for that order. Lifecycle methods come from IBaseModel.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.base.IBaseModel;

public interface IRechargeModel extends IBaseModel {
    void loadOrder(String money, String memberId);

    void loadWX(String objByPay, String wxpay, String money, String memberId);

    void loadZFB(String objByPay, String alipayA, String money, String memberId);
}
