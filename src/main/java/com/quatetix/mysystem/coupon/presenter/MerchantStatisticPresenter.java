/*
 * Loads a shop's sales statistics for a year-month through two independent requests: initList
 * pages through MerchantStatisticBean rows, and initTotal fetches the summary. Both build their
 * path from API constants with each argument as a slash-separated segment and send an empty
 * parameter map. Both parse the JSON reply with Gson into a HttpResultBean. Neither call depends
 * on the other, so they can be made in any order, and only initList touches the progress
 * indicator.
 */
package com.quatetix.mysystem.coupon.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MerchantStatisticBean;
import com.quatetix.mysystem.bean.MerchantStatisticTotal;
import com.quatetix.mysystem.coupon.view.MerchantStatisticView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MerchantStatisticPresenter extends BasePresenter {
    MerchantStatisticView view;

    public MerchantStatisticPresenter(MerchantStatisticView view) {
        this.view = view;
    }

    /**
     * The path order is shopId, ym, type, startSize, getCount, so arguments 7, ym, "1", 1, 10 give
     * API.MerchantSaleStatisticList + "/7/" + ym + "/1/1/10". A startSize of 1 refreshes the list
     * and any other value appends.
     */
    public void initList(final int startSize, int getCount, String shopId, String ym, String type) {
        view.showProcess(true);
        Map<String, String> params = new HashMap<String, String>();
        modelNew.sendRequestToServer(API.MerchantSaleStatisticList + "/" + shopId + "/" + ym + "/" + type + "/" + startSize + "/" + getCount, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    view.showProcess(false);
                    Gson gson = new Gson();
                    HttpResultBean<List<MerchantStatisticBean>> result = gson.fromJson(s, new TypeToken<HttpResultBean<List<MerchantStatisticBean>>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        if (startSize == 1) {
                            view.doRefresh(result.getObj());
                        } else {
                            view.doLoadMore(result.getObj());
                        }
                    } else {
                        view.onFail(result.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.onFail("加载失败");
            }
        });
    }

    /**
     * Takes type as an int where initList takes a String, and turns it into text by concatenating
     * it into the path. It never calls showProcess.
     */
    public void initTotal(String shopId, String yearMoth, int type) {
        Map<String, String> params = new HashMap<String, String>();
        modelNew.sendRequestToServer(API.MerchantSaleStatistic + "/" + shopId + "/" + yearMoth + "/" + type, params, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    HttpResultBean<List<MerchantStatisticTotal>> result = gson.fromJson(s, new TypeToken<HttpResultBean<List<MerchantStatisticTotal>>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        // The server returns a list, but only its first element is used. A null or
                        // empty list passes null to initTotalInfo, so the view has to accept null.
                        if (result.getObj() == null || result.getObj().size() == 0) {
                            view.initTotalInfo(null);
                        } else {
                            view.initTotalInfo(result.getObj().get(0));
                        }
                    } else {
                        view.onFail(result.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.onFail("加载失败");
            }
        });
    }
}
