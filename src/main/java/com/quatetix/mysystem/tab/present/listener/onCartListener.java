/*
 * Callbacks delivering a CartBean on success, a BaseBean from Updata, a save message, or an error
 * message.
 */
package com.quatetix.mysystem.tab.present.listener;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CartBean;

/**
 * Description: 购物车接口
 */
public interface onCartListener {
    void onSuccess(CartBean cartBean);
    void Updata(BaseBean baseBean);
    void saveSuccess(String msg);
    void onError(String msg);
}
