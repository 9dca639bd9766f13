/*
 * Loads a member's coupon orders and returned-coupon orders one page at a time, and sends delete
 * and cancel requests, reporting every outcome to the view given at construction. Each method
 * builds a request address, hands it to the inherited modelNew, and reacts in an asynchronous
 * callback. List loads parse the JSON body with Gson into an HttpResultBean wrapper and choose
 * refresh or load-more by whether startSize is 1. Failures go to onFail, or to onReturnFail for
 * the returned-coupon list.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MyCouponListBean;
import com.quatetix.mysystem.bean.MyReturnCouponListBean;
import com.quatetix.mysystem.coupon.view.MyCouponListView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyCouponListPresenter extends BasePresenter {

    /**
     * Receives every result; set once in the constructor and called later from network callbacks.
     */
    MyCouponListView view;

    public MyCouponListPresenter(MyCouponListView view) {
        this.view = view;
    }

    /**
     * startSize, getCount, memberId and state are joined into the URL path in that order, so 1,
     * 10, m7, 0 ends the address with /list/1/10/m7/0; params stays empty.
     */
    public void initData(final int startSize, final int getCount, String memberId, String state) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<>();
        modelNew.sendRequestToServer("http://coupon-api.example/front/orderCoupon/list/" + startSize + "/" + getCount + "/" + memberId + "/" + state, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Progress is hidden before parsing, so it is already cleared if parsing
                    // throws below.
                    view.showProcess(false);
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the nested generic type, so Gson
                    // builds a List of MyCouponListBean inside the wrapper instead of untyped
                    // maps.
                    HttpResultBean<List<MyCouponListBean>> result = gson.fromJson(s, new TypeToken<HttpResultBean<List<MyCouponListBean>>>() {
                    }.getType());
                    // startSize 1 marks the first page and goes to doRefresh; any other value,
                    // such as 11, goes to doLoadMore.
                    if (result.getSuccess()) {
                        // 有数据
                        if (startSize == 1) {
                            // 下拉刷新
                            view.doRefresh(result.getObj());
                        } else {
                            // 上拉加载
                            view.doLoadMore(result.getObj());
                        }
                    } else {
                        // The server's own message is passed through unchanged.
                        view.onFail(result.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception here, including malformed JSON or a null result from an empty
                    // body, is only printed; the view then gets neither data nor onFail.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent handler runs first, then the view gets a fixed failure message.
                super.onError(call, response, e);
                view.onFail("加载失败");
            }
        });
    }

    /**
     * Same flow as initData for returned coupons; the address is API.MyReturnOrderCouponList
     * followed by startSize, getCount and memberId.
     */
    public void initReturnData(final int startSize, final int getCount, String memberId, String type) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<>();
        modelNew.sendRequestToServer(API.MyReturnOrderCouponList + startSize + "/" + getCount + "/" + memberId, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    view.showProcess(false);
                    Gson gson = new Gson();
                    HttpResultBean<List<MyReturnCouponListBean>> result = gson.fromJson(s, new TypeToken<HttpResultBean<List<MyReturnCouponListBean>>>() {
                    }.getType());
                    // Same first-page rule: startSize 1 refreshes, any other value appends.
                    if (result.getSuccess()) {
                        // 有数据
                        if (startSize == 1) {
                            // 下拉刷新
                            view.doReturnRefresh(result.getObj());
                        } else {
                            // 上拉加载
                            view.doReturnLoadMore(result.getObj());
                        }
                    } else {
                        view.onReturnFail(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors go to onReturnFail, keeping returned-coupon failures apart from
                // onFail.
                view.onReturnFail("加载失败");
            }
        });
    }

    /**
     * The address is API.DeleteOrder followed by orderId and memberId; position is not sent and is
     * only carried through the closure so the view knows which row to remove.
     */
    public void deleteOrder(String orderId, String memberId, final int position) {
        // Object.class is passed as the result type, and onSuccess uses only msg.
        modelNew.sendRequestToServerObject(API.DeleteOrder + orderId + "/" + memberId, null, new CallBack<Object>() {
            @Override
            public void onSuccess(Object object, String msg) {
                try {
                    view.onDeleteOrderSuccess(msg, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                // Delete failures share onFail with the coupon-order list, so the view cannot tell
                // them apart by callback.
                view.onFail(msg);
            }
        }, Object.class);
    }

    /**
     * Unlike delete, orderId and memberId are sent as named parameters to a fixed address instead
     * of being placed in the path.
     */
    public void cancelOrder(String orderId, String memberId) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("memberId", memberId);
        modelNew.sendRequestToServerObject("http://coupon-api.example/front/order/cancel", params, new CallBack<Object>() {
            @Override
            public void onSuccess(Object object, String msg) {
                try {
                    // The server's message is handed to the view for display.
                    view.onCancelSuccess(msg);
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
