/*
 * Declares the callbacks for a recharge flow: an order result as a RechargeBean, payment responses
 * as a BaseBean or a WXbean, and errors.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.RechargeBean;
import com.quatetix.mysystem.bean.WXbean;

public interface IRechargeView {
    void onError(String msg);
    void HandleOrder(RechargeBean rechargeBean);
    void HandleZFB(BaseBean baseBean);
    void HandleWX(WXbean wXbean);
}
