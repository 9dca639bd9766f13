/*
 * Fetches pay-advance data for a PayAdvanceView: the list of advance time slots, paged product
 * lists filtered by an advance or a special time window, and a start reminder for a product. Each
 * public method builds a string parameter map and passes it to the inherited modelNew, together
 * with a CallBack and the class to parse into. The parsed result or the failure message is then
 * forwarded to the view. The methods return nothing and can be called in any order, because
 * results arrive only through the callbacks.
 */
package com.quatetix.mysystem.payadvance.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.PayAdvanceTimeBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.payadvance.view.PayAdvanceView;
import com.quatetix.mysystem.utils.API;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayAdvancePresenter extends BasePresenter {
    /**
     * Receives every success and failure result; it is set once by the constructor and is never
     * replaced.
     */
    PayAdvanceView view;

    public PayAdvancePresenter(PayAdvanceView view) {
        this.view = view;
    }

    public void getAdvanceTimeList() {
        // Sends a null parameter map, so the request carries no filters; the response is parsed as
        // a list of PayAdvanceTimeBean.
        modelNew.sendRequestToServerList(API.AdvanceTimeList, null, new CallBack<List<PayAdvanceTimeBean>>() {
            @Override
            public void onSuccess(List<PayAdvanceTimeBean> object, String msg) {
                // Exceptions thrown while the view handles the list are caught and printed here,
                // so they stay inside this callback and do not reach onFail.
                try {
                    view.updataTimeList(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        }, PayAdvanceTimeBean.class);
    }

    /**
     * currentPage and pageSize go into the URL path, not the map, so page 2 of size 10 requests
     * .../page/2/10. startTime and endTime bound the advance time, and results are ordered by
     * creation time, newest first.
     */
    public void getAdvanceProductList(int currentPage, int pageSize, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("advanceTimeBegin", startTime);
        params.put("advanceTimeEnd", endTime);
        params.put("orderBy", "createtime:desc");
        modelNew.sendRequestToServerObject("http://mysystem.example/front/product/page/" + currentPage + "/" + pageSize, params, new CallBack<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean object, String msg) {
                try {
                    // If object is null or the view throws, the exception is caught and printed,
                    // so the view's onFail is not called for that case.
                    view.onGetProductSuccess(object.getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        }, SearchResultBean.class);
    }

    /**
     * Uses the same paged product endpoint as getAdvanceProductList, but filters by the special
     * time window, product type and account; productType is sent as text, so 3 becomes "3".
     */
    public void getSpecialProductList(int currentPage, int pageSize, String startTime, String endTime, int productType, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("specialStartTime", startTime);
        params.put("specialEndTime", endTime);
        params.put("produceType", productType + "");
        params.put("accountId", memberId);
        modelNew.sendRequestToServerObject("http://mysystem.example/front/product/page/" + currentPage + "/" + pageSize, params, new CallBack<SearchResultBean>() {
            @Override
            public void onSuccess(SearchResultBean object, String msg) {
                try {
                    view.onGetProductSuccess(object.getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        }, SearchResultBean.class);
    }

    public void remindStart(String productId, String beginTime, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("accountId", memberId);
        params.put("beginTime", beginTime);
        // The response body is parsed as a plain Object and then ignored; only the server message
        // reaches the view, through onRemindSuccess.
        modelNew.sendRequestToServerObject("http://mysystem.example/front/messageRemind/add", params, new CallBack<Object>() {
            @Override
            public void onSuccess(Object object, String msg) {
                try {
                    view.onRemindSuccess(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        }, Object.class);
    }

}
