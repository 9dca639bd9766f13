/*
 * Binds a phone number to a member by posting memberId, key and code to API.BindMobile and
 * reporting the outcome to IBindPhoneView. The reply is parsed as an HttpResultBean; its success
 * flag chooses between the success and fail callbacks, and the server message goes to the view
 * either way. A transport error and an unparsable reply both produce the same generic failure
 * text.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.center.view.IBindPhoneView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BindPhonePresenter extends BasePresenter {
    private IBindPhoneView view;

    public BindPhonePresenter(IBindPhoneView view) {
        this.view = view;
    }

    public void bindPhone(final String memberId, String keys, final String code) {
        String url = API.BindMobile;
        Map<String, String> params = new HashMap<>();
        params.put("memberId",memberId);
        // The keys argument is sent under the parameter name "key".
        params.put("key",keys);
        params.put("code",code);
        modelNew.sendRequestToServer(url, params, new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.onBindPhoneFail("加载失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson=new Gson();
                    HttpResultBean resultBean=gson.fromJson(s,HttpResultBean.class);
                    if (resultBean.getSuccess()) {
                        view.onBindPhoneSuccess(resultBean.getMsg());
                    } else {
                        view.onBindPhoneFail(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onBindPhoneFail("加载失败");
                }
            }
        });
    }

}
