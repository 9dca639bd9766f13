/*
 * Callbacks for sale detail: onSuccess and onMore both deliver a TemaiBean, plus a string result
 * and a failure message.
 */
package com.quatetix.mysystem.tab.present.listener;

import com.quatetix.mysystem.bean.TemaiBean;

/**
 * Description: 特卖详情页面接口
 */
public interface onMyListener {

    void onSuccess(TemaiBean temaibb);

    void onFailed(String msg);

    void onMore(TemaiBean temaibb);

    void onMreResult(String msg);


}
