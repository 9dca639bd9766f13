/*
 * View contract for the cart screen, taking the same four parameter types as onCartListener
 * through HandleData, HandleUpdata, saveSuccess and onFailed.
 */
package com.quatetix.mysystem.tab.view;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CartBean;

/**
 * Description: 购物车
 */
public interface ICartView {
    void HandleData(CartBean cartBean);
    void HandleUpdata(BaseBean baseBean);

    void saveSuccess(String msg);
    void onFailed(String msg);

}
