/*
 * Loads, adds, edits and deletes a single address through OkGo HTTP calls and reports each outcome
 * to an onIncreaseListener. Every request is tagged "increse", so onDestroy cancels all of them
 * that are still running. A network error in any call goes to onError with the same message. A
 * reply body is parsed with Gson into a bean chosen for that call, and a body that fails to parse
 * is printed and produces no callback.
 */
package com.quatetix.mysystem.address.model;

import com.quatetix.mysystem.address.model.i.IIncreaseModel;
import com.quatetix.mysystem.address.mybean.AddressOne;
import com.quatetix.mysystem.address.mybean.DefaultBean;
import com.quatetix.mysystem.address.mybean.DeleteBean;
import com.quatetix.mysystem.address.mybean.IncreaseBean;
import com.quatetix.mysystem.address.presenter.listener.onIncreaseListener;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class IncreaseModel implements IIncreaseModel {
    /**
     * Shared by the callbacks of every request this model makes.
     */
    private onIncreaseListener listener;
    public IncreaseModel(onIncreaseListener listener) {
        this.listener=listener;
    }

    @Override
    public void loadData(String id, String memberId) {
        String member=memberId;
        String url="http://api.shop.example/front/address/get/"+id+"/"+member;
        // The address id and member id are sent twice: as path segments and again as query
        // parameters.
        GetRequest getRequest = OkGo.get(url)
                .params("id",id)
                .params("memberId",member);
        getRequest.tag("increse");
        getRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    AddressOne bean = new Gson().fromJson(body, AddressOne.class);
                    // The parsed bean is passed on without checking its success flag, so the
                    // listener has to check it.
                    listener.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadAdd(String accountId, String Name, String mobile, String provinceId, String cityId, String regionId, String townId, String address, String isDefault) {
        String url="http://api.shop.example/front/address/add";
        // Sends the address fields as form parameters, with the keys exactly as written, including
        // the capitalised "Name".
        PostRequest postRequest = OkGo.post(url).tag("increse")
                .params("accountId",accountId)
                .params("Name",Name)
                .params("mobile",mobile)
                .params("provinceId",provinceId)
                .params("cityId",cityId)
                .params("regionId",regionId)
                .params("townId",townId)
                .params("address",address)
                .params("isDefault",isDefault);

        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    // The body is first read as HttpResultBean only for its success flag and
                    // message; it is parsed again as IncreaseBean only when that flag is true.
                    HttpResultBean resultBean = new Gson().fromJson(body, HttpResultBean.class);
                    Boolean success = resultBean.getSuccess();
                    if(success){
                        IncreaseBean bean = new Gson().fromJson(body, IncreaseBean.class);
                        Boolean result = bean.isSuccess();
                        listener.onAddResult(bean,true);
                    }else{
                        // On failure, an empty IncreaseBean is built to carry the server's
                        // message, so the listener gets the same type in both outcomes, with
                        // success false here.
                        IncreaseBean bean = new IncreaseBean();
                        bean.setMsg(resultBean.getMsg());
                        bean.setSuccess(false);
                        listener.onAddResult(bean,false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void loadDelete(String id, String memberId) {
        String url="http://api.shop.example/front/address/delete/"+id+"/"+memberId;
        // Delete goes out as a POST with the id and member id in the path and no form parameters.
        PostRequest stringPostRequest = OkGo.post(url).tag("increse");
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    DeleteBean bean = new Gson().fromJson(body, DeleteBean.class);
                    Boolean result = bean.isSuccess();
                    // Passes the parsed bean together with its own success flag.
                    listener.onDeleteResult(bean,result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadUpdata(String id, String accountId, String Name, String mobile, String provinceId, String cityId, String regionId, String townId, String address, String isDefault) {
        String url="http://api.shop.example/front/address/edit";
        // Edit sends the same form fields as add, plus the id of the address being changed.
        PostRequest stringPostRequest = OkGo.post(url).tag("increse")
                .params("id",id)
                .params("accountId",accountId)
                .params("Name",Name)
                .params("mobile",mobile)
                .params("provinceId",provinceId)
                .params("cityId",cityId)
                .params("regionId",regionId)
                .params("townId",townId)
                .params("address",address)
                .params("isDefault",isDefault);
        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onError("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    DefaultBean bean = new Gson().fromJson(body, DefaultBean.class);
                    Boolean result = bean.isSuccess();
                    listener.onUpdata(bean,result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
       // Cancels every request from this model, since all of them share this tag.
       OkGo.getInstance().cancelTag("increse");
    }
}
