/*
 * Fetches pages of favorites and deletes single favorites over HTTP POST, and reports the results
 * to one onCollectListener. Responses are parsed with Gson straight into CollectBean or BaseBean.
 * The first-page path hands over the whole bean without checking it, while the load-more path
 * checks success and whether the list is null. Every request is tagged "Collect" so that onDestroy
 * can cancel them all.
 */
package com.quatetix.mysystem.center.model;

import android.util.Log;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CollectBean;
import com.quatetix.mysystem.center.listener.onCollectListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ICollectModelImpl implements ICollectModel {
    private onCollectListener listener;

    public ICollectModelImpl(onCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadData(String pageNumber, String pageSize, String memberId) {
        // The path is page number, page size and member id. For example, page "2", size "10" and
        // member "7" give .../favorite/page/2/10/7.
        String url = "http://api.shop.example/front/favorite/page/" + pageNumber + "/" + pageSize + "/" + memberId;

        PostRequest request = OkGo.post(url).tag("Collect");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The bean is passed on without checking isSuccess, so the receiver has to
                    // check it.
                    CollectBean bean = new Gson().fromJson(s, CollectBean.class);
                    listener.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailed("数据请求失败");
                }
            }
        });
    }

    @Override
    public void loadMore(String pageNumbe, String pageSize, String memberId) {
        String url = "http://api.shop.example/front/favorite/page/" + pageNumbe + "/" + pageSize + "/" + memberId;

        PostRequest request = OkGo.post(url).tag("Collect");
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw response body is logged before parsing.
                Logger.e("result", s);
                CollectBean bean = null;
                try {
                    bean = new Gson().fromJson(s, CollectBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // bean stays null if parsing threw. Gson also returns null for an empty body, so
                // both cases report a failure here.
                if (bean == null) {
                    listener.onFailed("加载失败");
                    return;
                }
                List<CollectBean.ObjBean> list = bean.getObj();
                if (bean.isSuccess()) {
                    // A non-null but empty list still goes to onMoreData. Only a null obj counts
                    // as the end of the list.
                    if (list != null) {
                        listener.onMoreData(bean);
                    } else {
                        listener.onMoreResult("没有更多了");
                    }
                } else {
                    listener.onFailed("加载失败");
                }
            }
        });

    }

    @Override
    public void loadDelete(String favoriteId, String memberId) {
        // The path carries the favorite id followed by the member id. The full URL is logged on
        // the next line.
        String url = "http://api.shop.example/front/favorite/delete/" + favoriteId + "/" + memberId;
        Log.e("DeleteID", url);
        PostRequest request = OkGo.post(url).tag("Collect");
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
                    // The raw BaseBean is handed over so the receiver can read success and msg. If
                    // parsing throws, the exception is only printed and the listener is not
                    // called.
                    listener.onDeleteResult(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request with the "Collect" tag, which covers all three operations
        // here.
        OkGo.getInstance().cancelTag("Collect");
    }
}
