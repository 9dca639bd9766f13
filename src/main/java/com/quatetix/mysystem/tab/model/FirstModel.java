/*
 * Loads the home screen's data and reports each piece to the onFirstListener given at
 * construction. That covers the page content, message count, activity images, two product lists, a
 * gift eligibility check and a purchase permission check. All requests share the "first" tag, so
 * onDestroy cancels them together. Most replies are parsed with Gson and checked for a success
 * flag or code before a success callback fires. The two product lists have their own error
 * callbacks. The wallet check uses a plain StringCallback and fastjson. Several requests read
 * cityId from AppPreference at call time, defaulting to "" when none is stored.
 */
package com.quatetix.mysystem.tab.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.AccessGiftBean;
import com.quatetix.mysystem.bean.FirstBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MessageCountBean;
import com.quatetix.mysystem.bean.NewFirstBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.model.i.IFirstModel;
import com.quatetix.mysystem.tab.present.listener.onFirstListener;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.model.WalletBalanceBean;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页Model类
 */

public class FirstModel implements IFirstModel {
    /**
     * Receives every result; the callbacks call it without checks, so it must not be null.
     */
    private onFirstListener listener = null;

    public FirstModel(onFirstListener listener) {
        this.listener = listener;
    }


    @Override
    public void loadData() {
        // cityId is read when the request is built, so a newly stored city takes effect on the
        // next call.
        GetRequest request = OkGo.get("http://shop.example/front/product/index")
                .tag("first")
                .params("cityId", AppPreference.getAppPreference().getString("cityId", ""));
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    FirstBean firstBean = gson.fromJson(s, FirstBean.class);
                    Log.e("重复请求 getData", "getData : " + (firstBean != null && firstBean.isSuccess()));
                    // A null parse result and a false success flag are treated alike: both report
                    // a load failure instead of passing a bean on.
                    if (firstBean == null || !firstBean.isSuccess()) {
                        listener.onError("加载失败");
                    } else {
                        listener.onSuccess(firstBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("加载失败");
                }
            }

            // A cached body is passed on only if it parses to a successful FirstBean. An
            // unsuccessful cached bean is skipped without a callback, leaving the network reply to
            // report any error.
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Gson gson = new Gson();
                FirstBean firstBean = gson.fromJson(s, FirstBean.class);
                if (firstBean != null && firstBean.isSuccess()) {
                    listener.onSuccess(firstBean);
                }

            }
        });
    }

    /**
     * 获取消息条数
     *
     * @param memberId
     */
    @Override
    public void getMessageNum(String memberId) {
        // A slash is inserted here between API.GetMsgNum and memberId.
        GetRequest request = OkGo.get(API.GetMsgNum + "/" + memberId)
                .tag("first");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("请求消息条数失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    // HttpResultBean wraps a list here. The TypeToken lets Gson build
                    // MessageCountBean elements rather than generic maps.
                    Type type = new TypeToken<HttpResultBean<List<MessageCountBean>>>() {
                    }.getType();
                    HttpResultBean<List<MessageCountBean>> msgCount = gson.fromJson(s, type);
                    Log.e("重复请求 GetMsgNum", "GetMsgNum : " + (msgCount != null && msgCount.getSuccess()));
                    if (msgCount == null || !msgCount.getSuccess()) {
                        listener.onError("请求消息条数失败");
                    } else {
                        listener.onGetMessageCountSuccess(msgCount.getObj());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("请求消息条数失败");
                }
            }
        });
    }

    /*获取首页活动图片*/
    @Override
    public void loadHomeActiveImg() {
        // Uses the same cityId parameter and checks as loadData. The reply is a NewFirstBean sent
        // to onActiveImgSuccess, with its own failure text.
        GetRequest request = OkGo.get("http://shop.example/front/product/getIndexActiveImg")
                .tag("first")
                .params("cityId", AppPreference.getAppPreference().getString("cityId", ""));
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    NewFirstBean firstBean = gson.fromJson(s, NewFirstBean.class);
                    Log.e("重复请求 getData", "getData : " + (firstBean != null && firstBean.isSuccess()));
                    if (firstBean == null || !firstBean.isSuccess()) {
                        listener.onError("获取活动图失败");
                    } else {
                        listener.onActiveImgSuccess(firstBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("获取活动图失败");
                }
            }

            // As in loadData, a cached bean reaches the listener only when its success flag is
            // true.
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Gson gson = new Gson();
                NewFirstBean firstBean = gson.fromJson(s, NewFirstBean.class);
                if (firstBean != null && firstBean.isSuccess()) {
                    listener.onActiveImgSuccess(firstBean);
                }
            }
        });
    }

    /**
     * 首页卡券特惠的数据
     */
    @Override
    public void getVoucherGoods() {
        // Differs from getCertificateGoods only in its fixed path and its produceType value;
        // cityId is the only part that varies between calls.
        GetRequest request = OkGo.get("http://shop.example/front/product/page/1/20")
                .tag("first")
                .params("produceType", "9")
                .params("cityId", AppPreference.getAppPreference().getString("cityId", ""));
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    // On success, only the inner list from getObj is passed on, and a false flag
                    // forwards the server's message. Errors go to onVoucherError rather than
                    // onError, so this list fails separately from the rest of the page.
                    if (data.getSuccess()) {
                        listener.onVoucherGoods(data.getObj().getList());
                    } else {
                        listener.onVoucherError(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onVoucherError("数据请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onVoucherError("数据请求失败");
            }
        });
    }

    /**
     * 获取首页入驻基金优惠活动
     */
    @Override
    public void getAccessGifts(String no) {
        // sign is computed while the map holds only auroraCode and is then added. The signature
        // therefore covers auroraCode alone and never its own value.
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", no);
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        GetRequest request = OkGo.get("http://gifts.example/commonFront/repay/queryRepayReceivePower.do")
                .tag("first").params(params);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures go only to JsonCallback; the listener gets no call for this
                // request.
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Log.e("access", s);
                    Gson gson = new Gson();
                    AccessGiftBean activeBean = gson.fromJson(s, AccessGiftBean.class);
                    if (activeBean != null) {
                        // Only a reply whose code equals "000000" reaches the listener. Any other
                        // code or a null bean is dropped silently, and a parse error only prints
                        // its stack trace.
                        if (activeBean.getCode().equals("000000")) {
                            listener.onAccessGiftSuccess(activeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Gson gson = new Gson();
                AccessGiftBean activeBean = gson.fromJson(s, AccessGiftBean.class);
                // The cached path applies the same code check, with the constant first so that a
                // null code simply fails the test.
                if (activeBean != null && "000000".equals(activeBean.getCode())) {
                    listener.onAccessGiftSuccess(activeBean);
                }
            }
        });


    }

    /**
     * 首页证券开户数据
     */
    @Override
    public void getCertificateGoods() {
        // Same shape as getVoucherGoods, but with a different path and produceType "23", reporting
        // through onCertificateGoods and onCertificateError.
        GetRequest request = OkGo.get("http://shop.example/front/businessProduct/quantum/1/20")
                .tag("first")
                .params("produceType", "23")
                .params("cityId", AppPreference.getAppPreference().getString("cityId", ""));
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    if (data.getSuccess()) {
                        listener.onCertificateGoods(data.getObj().getList());
                    } else {
                        listener.onCertificateError(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onCertificateError("数据请求失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onCertificateError("数据请求失败");
            }
        });
    }

    /**
     * 根据会员编号获取钱包信息，
     * 判断InactivePay的值是否为1，等于1：能买基金，不等于1：不能买基金
     */
    @Override
    public void getCertificatePermission(String memberNo) {
        // source is fixed to AURORA. sign is computed over memberNo and source before it is put in
        // the map, so it is not part of its own input.
        Map<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("source", "AURORA");
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        // The endpoint comes from ARLConfig.getBalanceByNumber, and the three values are sent as
        // POST parameters.
        PostRequest request = OkGo.post(ARLConfig.getBalanceByNumber)
                .tag("first")
                .params(params);
        // StringCallback hands over the raw body, which is parsed below with fastjson instead of
        // Gson.
        request.execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onCertificatePermissionError();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The reply is parsed twice. The outer WalletResultBean carries the code, and
                    // its data field is itself a JSON string that is parsed into a
                    // WalletBalanceBean.
                    WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                    });
                    // A code other than "000000", an inactivePay other than 1, a parse exception
                    // or a network error all end in onCertificatePermissionError. The listener
                    // thus sees one of only two outcomes.
                    if (walletResultBean.getCode().equals("000000")) {
                        WalletBalanceBean WalletDataBean = JSON.parseObject(walletResultBean.getData(), new TypeReference<WalletBalanceBean>() {
                        });
                        if (WalletDataBean.getInactivePay() == 1) {
                            //能买基金
                            listener.onCertificatePermissionSuccess();
                        } else {
                            //不能买基金
                            listener.onCertificatePermissionError();
                        }
                    } else {
                        //不能买基金
                        listener.onCertificatePermissionError();
                    }
                } catch (Exception e) {
                    //不能买基金
                    listener.onCertificatePermissionError();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every request still running under the "first" tag, whichever method above
        // started it.
        OkGo.getInstance().cancelTag("first");
    }
}
