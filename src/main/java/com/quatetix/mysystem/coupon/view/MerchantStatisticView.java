/*
 * Callbacks for a paged list of merchant statistic rows, with refresh and load-more results, a
 * separate callback for the overall totals object, and an error message.
 */
package com.quatetix.mysystem.coupon.view;

import com.quatetix.mysystem.base.IBaseViewNew;
import com.quatetix.mysystem.bean.MerchantStatisticBean;
import com.quatetix.mysystem.bean.MerchantStatisticTotal;

import java.util.List;

public interface MerchantStatisticView extends IBaseViewNew {

    void doRefresh(List<MerchantStatisticBean> list);

    void doLoadMore(List<MerchantStatisticBean> list);

    void initTotalInfo(MerchantStatisticTotal merchantStatisticTotal);

    void onFail(String msg);

}
