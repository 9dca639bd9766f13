/*
 * View methods that pair one for one with onPayListener by parameter type: BaseBean for the UAB,
 * YE and ZFB results, YEBean or UabBean for the three _Number results, WXbean for HandleWX, and
 * onError for failures.
 */
package com.quatetix.mysystem.pay.view;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.bean.YEBean;

public interface IPayView {
    void HandleUAB_Number(UabBean value);
    void HandleYE_Number(YEBean value);//这个支付的
    void HandleAoruola_Number(UabBean value);

    void HandleUAB(BaseBean value);

    void HandleYE(BaseBean value);

    void onError(String msg);

    void HandleZFB(BaseBean value);
    void HandleWX(WXbean value);
}
