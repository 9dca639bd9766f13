/*
 * Declares the callbacks through which a presenter hands this view a first page and further pages
 * of CollectBean data, a message for a load-more result, a delete result and errors.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CollectBean;

public interface ICollectView {

    //初始化我的收藏
    void HandleData(CollectBean collectBean);

    //读取更多我的收藏
    void HandleMoreData(CollectBean collectBean);

    //读取更多无数据
    void HandleMoreResult(String msg);

    void HandleDeleteResult(BaseBean baseBean);

    void onError(String msg);

}
