/*
 * Callbacks for the personal-center page, one per result type: member header info, center home
 * data and order counts.
 */
package com.quatetix.mysystem.tab.present.listener;

import com.quatetix.mysystem.bean.CenterInfoBean;
import com.quatetix.mysystem.bean.MemberInfoBean;
import com.quatetix.mysystem.bean.OrderCountBean;

/**
 * Description: 个人页面接口
 */
public interface onCenterListener {
    void onHeader(MemberInfoBean memberInfo);/** 用户头部信息*/
    void onSuccess(CenterInfoBean centerInfoBean);/** 获取个人中心首页信息*/
    /**
     * The only failure callback here; it carries a message string, not which request failed.
     */
    void onFailed(String msg);
    void onOrderCountSuccess(OrderCountBean orderCount);/** 个人中心订单数量*/
}
