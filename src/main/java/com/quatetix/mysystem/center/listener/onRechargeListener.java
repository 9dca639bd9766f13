/*
 * Results of creating a recharge order (onOrder), of the two payment requests onZFB and onWX, and
 * one shared failure message.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.RechargeBean;
import com.quatetix.mysystem.bean.WXbean;

public interface onRechargeListener {
    void onOrder(RechargeBean bean);

    void onZFB(BaseBean bean);

    void onWX(WXbean bean);

    void onFailed(String result);
}
