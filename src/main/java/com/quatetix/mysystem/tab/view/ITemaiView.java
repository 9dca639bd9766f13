/*
 * View contract for the sale list: a TemaiListBean on success, otherwise an error message.
 */
package com.quatetix.mysystem.tab.view;

import com.quatetix.mysystem.bean.TemaiListBean;

/**
 * Description: 特卖商圈
 */
public interface ITemaiView {
    void HandleData(TemaiListBean data);
    void onError(String msg);
}
