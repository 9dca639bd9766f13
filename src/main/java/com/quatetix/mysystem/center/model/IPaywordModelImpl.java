/*
 * Sends SMS-code and password requests over HTTP POST and reports the results to one
 * onPaywordListener. Each response is parsed with Gson into a BaseBean and passed on without a
 * success check, so the listener decides whether the server accepted it. Network errors on either
 * request go to onFailed. Both requests are tagged "payword" so that onDestroy can cancel them.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.center.listener.onPaywordListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class IPaywordModelImpl implements IPaywordModel {

    private onPaywordListener listener;

    public IPaywordModelImpl(onPaywordListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadSMS(String memberId) {
        // The member id is the only path segment after sendSmsCode.
        String url = "http://api.shop.example/front/member/sendSmsCode/" + memberId;
        PostRequest request = OkGo.post(url).tag("payword");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // This parse is not wrapped in a try block, so a malformed body throws out of this
                // callback instead of reaching onFailed.
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                listener.onSuccess(baseBean);

            }
        });
    }

    @Override
    public void loadPayWord(String password, String code) {
        String url = "https://api.shop.example/front/member/payPwd";
        // The password is sent as the form parameter "encrypt".
        PostRequest request = OkGo.post(url)
                .params("encrypt", password)
                .tag("payword");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                    // The response goes to onPayResult, not to onSuccess, so the listener can tell
                    // the password result apart from the SMS result.
                    listener.onPayResult(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("数据请求失败");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels both request types, since they share the "payword" tag.
        OkGo.getInstance().cancelTag("payword");
    }
}
