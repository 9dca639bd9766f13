/*
 * Result callbacks: CloseBean and OrderBean results arrive as beans, while errors, failures and
 * the free-money and fill-description successes arrive only as message strings.
 */
package com.quatetix.mysystem.pay.presenter.listener;

import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.bean.OrderBean;

public interface onCloseListener {
    void onError(String msg);
    void onSucess(CloseBean bean);

    void onOrder(OrderBean bean);
    void getFreeMoneySuccess(String msg);
    void onGetFillDesFail(String msg);
    void onGetNeedFillDesProductSuccess(String msg);
    void onGetProductInfoFail(String msg);
}
