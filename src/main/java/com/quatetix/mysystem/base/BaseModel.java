/*
 * Network model on OkGo that sends GET or POST requests and parses the JSON body of the typed
 * variants into HttpResultBean, using a Gson type built at run time. method and tag are
 * per-instance state set through setMethod and setTag, and every later request reads them, so set
 * them before sending. A typed response goes to CallBack.onSuccess with its obj and msg, or to
 * onFail with msg, depending on the bean's success flag. Transport errors report a fixed failure
 * message, and tagged requests can be dropped through cancelRequest.
 */
package com.quatetix.mysystem.base;

import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.Logger;
import com.quatetix.mysystem.utils.typebuilder.TypeBuilder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BaseModel implements IBaseModelNew {
    /**
     * GET until setMethod is called, and the choice then holds for every later request on this
     * instance.
     */
    private RequestMethod method=RequestMethod.GET;
    /**
     * When null, requests are tagged with "".
     */
    private String tag;
    @Override
    public <T> void sendRequestToServerObject(String apiInterface, Map params, final CallBack<T> callBack,final Class<T> clazz) {
        switch (method){
            case GET:
                // A null map is replaced with an empty one before it reaches OkGo.
                if(params==null){
                    params=new HashMap();
                }
                GetRequest getRequest= (GetRequest) OkGo.get(apiInterface)
                        .params(params)
                        .tag(tag==null?"":tag);
                getRequest.execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e("tag",s);
                        // Generic T is erased at run time, so TypeBuilder builds
                        // HttpResultBean<clazz> explicitly. For example, CouponListBean gives
                        // HttpResultBean<CouponListBean>, which lets Gson fill obj with that
                        // class.
                        Type objType = TypeBuilder.newInstance(HttpResultBean.class).addTypeParam(clazz).build();
                        HttpResultBean<T> resultBean= new Gson().fromJson(s, objType);
                        // The success flag picks the branch. msg is passed in both cases, but obj
                        // is handed over only on success.
                        if(resultBean.getSuccess()){
                            callBack.onSuccess(resultBean.getObj(),resultBean.getMsg());
                        }else{
                            callBack.onFail(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Cached bodies, when OkGo delivers them, are parsed and routed like
                        // network ones. Only this GET object path handles them.
                        super.onCacheSuccess(s, call);
                        Type objType = TypeBuilder.newInstance(HttpResultBean.class).addTypeParam(clazz).build();
                        HttpResultBean<T> resultBean= new Gson().fromJson(s, objType);
                        if(resultBean.getSuccess()){
                            callBack.onSuccess(resultBean.getObj(),resultBean.getMsg());
                        }else{
                            callBack.onFail(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Neither the exception nor the response is passed on, so callers only see
                        // this fixed message.
                        callBack.onFail("数据请求失败");
                    }
                });
                break;
            case POST:
                if(params==null){
                    params=new HashMap();
                }
                PostRequest postRequest= (PostRequest) OkGo.post(apiInterface)
                        .params(params)
                        .tag(tag==null?"":tag);
                // Parses the same way as the GET branch but has no cache handler.
                postRequest.execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e("tag",s);
                        Type objType = TypeBuilder.newInstance(HttpResultBean.class).addTypeParam(clazz).build();
                        HttpResultBean<T> resultBean= new Gson().fromJson(s, objType);
                        if(resultBean.getSuccess()){
                            callBack.onSuccess(resultBean.getObj(),resultBean.getMsg());
                        }else{
                            callBack.onFail(resultBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        callBack.onFail("数据请求失败");
                    }
                });
                break;
        }
    }

    @Override
    public <T> void sendRequestToServerList(String apiInterface, Map params, final CallBack<List<T>> callBack,final Class<T> clazz) {
        switch (method){
            case GET:
                if(params==null){
                    params=new HashMap();
                }
                GetRequest getRequest= (GetRequest) OkGo.get(apiInterface)
                        .params(params)
                        .tag(tag==null?"":tag);
                getRequest.execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e("tag",s);
                        // Nesting List inside the bean builds HttpResultBean<List<clazz>>, e.g.
                        // HttpResultBean<List<CouponListBean>>, so obj deserializes as a list of
                        // clazz.
                        Type listType =
                                TypeBuilder
                                        .newInstance(HttpResultBean.class)
                                        .beginSubType(List.class)
                                            .addTypeParam(clazz)
                                        .endSubType()
                                        .build();
                        HttpResultBean<List<T>> resultBean= new Gson().fromJson(s, listType);
                        if(resultBean.getSuccess()){
                            callBack.onSuccess(resultBean.getObj(),resultBean.getMsg());
                        }else{
                            callBack.onFail(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        callBack.onFail("数据请求失败");
                    }
                });
                break;
            case POST:
                if(params==null){
                    params=new HashMap();
                }
                PostRequest postRequest= (PostRequest) OkGo.post(apiInterface)
                        .params(params)
                        .tag(tag==null?"":tag);
                postRequest.execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e("tag",s);
                        Type listType =
                                TypeBuilder
                                        .newInstance(HttpResultBean.class)
                                        .beginSubType(List.class)
                                        .addTypeParam(clazz)
                                        .endSubType()
                                        .build();
                        HttpResultBean<List<T>> resultBean= new Gson().fromJson(s, listType);
                        if(resultBean.getSuccess()){
                            callBack.onSuccess(resultBean.getObj(),resultBean.getMsg());
                        }else{
                            callBack.onFail(resultBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        callBack.onFail("数据请求失败");
                    }
                });
                break;
        }
    }

    @Override
    public void sendRequestToServer(String apiInterface, Map params, JsonCallback callBack) {
        // The caller's JsonCallback gets the raw response, so the caller does its own decoding.
        switch (method){
            case GET:
                if(params==null){
                    params=new HashMap();
                }
                GetRequest getRequest= (GetRequest) OkGo.get(apiInterface)
                        .params(params)
                        .tag(tag==null?"":tag);
                getRequest.execute(callBack);
                break;
            case POST:
                if(params==null){
                    params=new HashMap();
                }
                PostRequest postRequest= (PostRequest) OkGo.post(apiInterface)
                        .params(params)
                        .tag(tag==null?"":tag);
                postRequest.execute(callBack);
                break;
        }

    }

    @Override
    public void sendPicToServer(String apiInterface, Map params, File file, JsonCallback callBack) {
        // Always sends a POST without a tag, ignoring setMethod and setTag. The file goes under
        // the "file" field only if it is non-null and exists; otherwise only params are sent.
        if(file!=null&&file.exists()){
            PostRequest postRequest= (PostRequest) OkGo.post(apiInterface)
                    .params(params)
                    .params("file",file);
            postRequest.execute(callBack);
        }else{
            PostRequest postRequest= (PostRequest) OkGo.post(apiInterface)
                    .params(params);
            postRequest.execute(callBack);
        }

    }

    @Override
    public void setMethod(RequestMethod method) {
        this.method=method;
    }

    @Override
    public void setTag(String tag){
        this.tag=tag;
    }
    @Override
    public void cancelRequest(String tag) {
        // Null cancels every request on the shared OkGo instance, not just this model's.
        if(tag==null){
            OkGo.getInstance().cancelAll();
        }else{
            OkGo.getInstance().cancelTag(tag);
        }
    }
}
