/*
 * Backs the address-management screen: it pages through a member's addresses, sets one as the
 * default and deletes one, each over OkGo HTTP with Gson parsing. Results go to an
 * onManagerListener. The two page loads differ only in how they report: the first page goes to
 * onSuccess or onFailed, and later pages go to onMore or onMoreResult. Setting the default and
 * deleting pass the server's message and success flag to their own callbacks. A network error in
 * any of the four requests goes to the same onFailed. All requests share one tag so that onDestroy
 * can cancel them together.
 */
package com.quatetix.mysystem.address.model;

import android.util.Log;

import com.quatetix.mysystem.address.model.i.IManagerModel;
import com.quatetix.mysystem.address.mybean.DefaultBean;
import com.quatetix.mysystem.address.mybean.DeleteBean;
import com.quatetix.mysystem.address.presenter.listener.onManagerListener;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ManagerModel implements IManagerModel {
    /**
     * Receives every result; it is called without a null check, so it must be set.
     */
    private onManagerListener listener;
    public ManagerModel(onManagerListener listener) {
        this.listener=listener;
    }
    @Override
    public void loadData(String memberId,String current,String size) {
        //加载数据
        String url="http://api.shop.example/front/address/page/"+current+"/"+size+"/"+memberId;
        // Page number, page size and member id, already strings such as "1" and "10", form the
        // last three path segments.
        PostRequest postRequest = OkGo.post(url);
        postRequest.tag("managerAddress");
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    AddressBean bean = new Gson().fromJson(body, AddressBean.class);
                    // A parsed reply with success false becomes onFailed; a body that fails to
                    // parse is only printed, with no callback.
                    if(bean.isSuccess()){
                        listener.onSuccess(bean);
                    }else{
                        listener.onFailed("数据加载失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadMore(String memberId,String current, String size) {
        String url="http://api.shop.example/front/address/page/"+current+"/"+size+"/"+memberId;
        PostRequest postRequest = OkGo.post(url);
        postRequest.tag("managerAddress");
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    AddressBean bean = new Gson().fromJson(body, AddressBean.class);
                    if(bean.isSuccess()){
                        List<AddressBean.ObjBean> list = bean.getObj();
                        // Only a null list reports "no more"; an empty list still goes to onMore,
                        // which then receives zero rows.
                        if(list!=null){
                            listener.onMore(bean);
                        }else{
                            listener.onMoreResult("没有更多了");
                        }
                    }else{
                        listener.onMoreResult("加载失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void loadDefault(String id, String memberId,String isDefault) {


        // Posts the address id, member id and the default flag as form fields; the flag is sent
        // exactly as given.
        PostRequest stringPostRequest = OkGo.post("http://api.shop.example/front/address/editFordef")
                .params("id", id)
                .params("memberId", memberId)
                .params("isDefault", isDefault)
                .tag("managerAddress");

        stringPostRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    DefaultBean bean = new Gson().fromJson(body, DefaultBean.class);
                    String msg = bean.getMsg();
                    Boolean result = bean.isSuccess();
                    // The server's message is passed in both outcomes, together with the flag that
                    // tells them apart.
                    listener.onDefaultResult(msg,result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadDelete(String id, String memberId) {
        String url="http://api.shop.example/front/address/delete/"+id+"/"+memberId;
        // Delete goes out here as a GET, with the id and member id as path segments and no extra
        // parameters.
        GetRequest stringGetRequest = OkGo.get(url).tag("managerAddress");
        stringGetRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Logs the raw reply body at error level before parsing it.
                Log.e("地址管理", body);
                DeleteBean bean = new Gson().fromJson(body, DeleteBean.class);
                String msg = bean.getMsg();
                Boolean result = bean.isSuccess();
                listener.onDeleteResult(msg,result);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels all four kinds of request from this model through their shared tag.
        OkGo.getInstance().cancelTag("managerAddress");
    }
}
