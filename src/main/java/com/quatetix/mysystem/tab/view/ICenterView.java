/*
 * View contract for the personal page, taking the same bean types as onCenterListener, with
 * HandleHeader and HandleData in place of onHeader and onSuccess.
 */
package com.quatetix.mysystem.tab.view;

import com.quatetix.mysystem.bean.CenterInfoBean;
import com.quatetix.mysystem.bean.MemberInfoBean;
import com.quatetix.mysystem.bean.OrderCountBean;

/**
 * Description: 个人页面
 */
public interface ICenterView {
    void HandleHeader(MemberInfoBean memberInfo);/** 用户头部信息*/
    void HandleData(CenterInfoBean centerInfoBean);/** 获取个人中心首页信息*/
    void onError(String msg);
    /**
     * The parameter is an OrderCountBean despite its name msg.
     */
    void onOrderCountSuccess(OrderCountBean msg);/** 个人中心订单数量*/
}
