/*
 * Declares callbacks that deliver UABRecoredBean lists for a refresh or a load-more, or a failure
 * message.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.UABRecoredBean;

import java.util.List;

public interface IUABRecoredView {

    void onFail(String msg);

    void doRefresh(List<UABRecoredBean> uabRecoredBeanList);

    void doLoadMore(List<UABRecoredBean> uabRecoredBeanList);
}
