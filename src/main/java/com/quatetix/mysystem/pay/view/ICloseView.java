/*
 * View methods mirroring onCloseListener: CloseBean and OrderBean results as beans, and failures
 * plus the free-money and fill-description outcomes as message strings.
 */
package com.quatetix.mysystem.pay.view;

import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.bean.OrderBean;

public interface ICloseView {
    void onFailed(String msg);
    void HandleData(CloseBean bean);
    void HandleOrder(OrderBean bean);
    void getFreeMoneySuccess(String msg);
    void onGetFillDesFail(String msg);
    void onGetNeedFillDesProductSuccess(String msg);

    void onGetProductInfoFail(String msg);
}
