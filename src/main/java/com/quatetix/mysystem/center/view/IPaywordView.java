/*
 * Declares callbacks that receive raw BaseBean responses for an SMS request and a pay submission,
 * plus an error message.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.BaseBean;

public interface IPaywordView {
    void onError(String msg);
    void HandleSMS(BaseBean baseBean);
    void HandlePayData(BaseBean baseBean);
}
