/*
 * Two callbacks for the sale list: a TemaiListBean on success, or a failure message.
 */
package com.quatetix.mysystem.tab.present.listener;

import com.quatetix.mysystem.bean.TemaiListBean;

/**
 * Description: 特卖商圈接口
 */
public interface onTemaiListener {
    void onSuccess(TemaiListBean temaibb);
    void onFailed(String msg);
}
