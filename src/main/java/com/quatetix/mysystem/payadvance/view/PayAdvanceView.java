/*
 * Callbacks through which PayAdvancePresenter delivers time slot lists, product lists, reminder
 * confirmation messages and failure messages to the screen.
 */
package com.quatetix.mysystem.payadvance.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.PayAdvanceTimeBean;

import java.util.List;

public interface PayAdvanceView extends IBaseViewNew {
    void updataTimeList(List<PayAdvanceTimeBean> object);
    void onGetProductSuccess(List<GoodsListBean> object);
    void onRemindSuccess(String object);
    void onFail(String msg);
}
