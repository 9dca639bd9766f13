/*
 * Contract for a member list paged by current and size strings, with a keyed variant and a
 * load-more call.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IMemberPresenter extends IBasePresenter {
    // 获取所有会员
    void onGetData(String current,String size,String memberId);
    // 搜素会员
    void onGetData(String current,String size,String key,String memberId);
    // 加载更多
    void onMore(String current,String size,String memberId);
}
