/*
 * Fetches a member's addresses one page at a time over HTTP with OkGo and parses each JSON reply
 * with Gson into AddressBean. loadData reports a first page through onSuccess or onFailed.
 * loadMore reports later pages through onMore or onMoreResult. Both requests carry the same tag,
 * so onDestroy cancels whichever is still running.
 */
package com.quatetix.mysystem.address.model;

import android.util.Log;

import com.quatetix.mysystem.address.model.i.IAddressModel;
import com.quatetix.mysystem.address.presenter.listener.onAddressListener;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地址列表加载
 */

public class AddressModel implements IAddressModel {
    /**
     * Receives every outcome; callbacks call it without a null check, so it must be non-null.
     */
    private onAddressListener listener;
    public AddressModel(onAddressListener listener) {
        this.listener=listener;
    }

    @Override
    public void loadData(String memberId,String current,String size) {
        //加载数据
        String url="http://api.shop.example/front/address/page/"+current+"/"+size+"/"+memberId;
        Log.e("ADDDD", "URL:"+url );
        // Page number, page size and member id are the last three path segments in that order; for
        // example, current "1" and size "10" end the path with /1/10/ followed by the member id.
        PostRequest postRequest = OkGo.post(url);
        postRequest.tag("addressList");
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
                    // A reply that parses but has success false becomes onFailed. A body that
                    // fails to parse is only printed, and the listener hears nothing.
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
    public void loadMore(String memberId,String current,String size) {
        String url="http://api.shop.example/front/address/page/"+current+"/"+size+"/"+memberId;
        PostRequest postRequest = OkGo.post(url);
        postRequest.tag("addressList");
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
                        // Only a null list counts as "no more"; an empty list is still passed to
                        // onMore.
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
    public void onDestroy() {
        // Cancels, by their shared tag, any page requests still in flight.
        OkGo.getInstance().cancelTag("addressList");
    }
}
