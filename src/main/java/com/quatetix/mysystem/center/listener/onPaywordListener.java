/*
 * In IPaywordModelImpl, onSuccess gets the SMS-code response and onPayResult the password-submit
 * response, both as unchecked BaseBean objects.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.BaseBean;

public interface onPaywordListener {
    void onSuccess(BaseBean result);

    void onFailed(String result);

    void onPayResult(BaseBean bean);
}
