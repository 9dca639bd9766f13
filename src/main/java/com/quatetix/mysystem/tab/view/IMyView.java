/*
 * View contract for sale detail: HandleData and onMoreData each receive a TemaiBean,
 * onMoreResultData a string.
 */
package com.quatetix.mysystem.tab.view;

import com.quatetix.mysystem.bean.TemaiBean;

/**
 * Description: 特卖详情
 */
public interface IMyView {
    void HandleData(TemaiBean data);
    void onMoreData(TemaiBean data);
    void onError(String msg);
    void onMoreResultData(String data);
}
