/*
 * Payment result callbacks: the UAB, YE and ZFB results arrive as BaseBean, the _Number results as
 * YEBean or UabBean (UabBean is shared by two of them), onWX as WXbean, and failures as a message.
 */
package com.quatetix.mysystem.pay.presenter.listener;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.bean.WXbean;
import com.quatetix.mysystem.bean.YEBean;

public interface onPayListener {
    void onUABPayResult(BaseBean value);

    void onYEResult(BaseBean value);

    void onFailed(String msg);

    void onYE_Number(YEBean value);
    void onUAB_Number(UabBean value);
    void onAoruola_Number(UabBean value);

    void onWX(WXbean value);

    void onZFB(BaseBean value);
}
