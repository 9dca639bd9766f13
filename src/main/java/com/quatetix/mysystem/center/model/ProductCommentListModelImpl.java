/*
 * Pages through a product's comments with one GET per page tagged "ProductCommentList". The
 * reply's typed obj carries both the comment list and its tag list, and the two go to the listener
 * together. Page "1" triggers a refresh callback and any other page a load-more callback.
 * onDestroy cancels pages still in flight.
 */
package com.quatetix.mysystem.center.model;

import com.quatetix.mysystem.bean.CommentListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.center.listener.OnProductCommentListListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class ProductCommentListModelImpl implements ProductCommentListModel {

    OnProductCommentListListener listener;

    public ProductCommentListModelImpl(OnProductCommentListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag("ProductCommentList");
    }

    @Override
    public void getData(String start, String count, String productId, String type) {
        // start, count and productId form the path and type goes to the query string, e.g. page 2
        // of 10 for product 7 with type "1" gives .../page/2/10/7?type=1.
        OkGo.<String>get("http://api.example/front/productComment/page/" + start + "/" + count + "/" + productId)
                .tag("ProductCommentList")
                .params("type", type)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            HttpResultBean httpResultBean = gson.fromJson(s, HttpResultBean.class);
                            if (httpResultBean.getSuccess()) {
                                // A typed re-parse after the success check makes obj a
                                // CommentListBean rather than an untyped value.
                                Type beanType = new TypeToken<HttpResultBean<CommentListBean>>() {
                                }.getType();
                                HttpResultBean<CommentListBean> result = gson.fromJson(s, beanType);
                                CommentListBean commentList = result.getObj();
                                // the first page refreshes the list, later pages append to it
                                if (start.equals("1")) {
                                    // A null obj or a null start makes this branch throw, which
                                    // the catch turns into onFail.
                                    listener.onPullRefreshSuccess(commentList.getListProductCommentVo(), commentList.getListCommentTagVo());
                                } else {
                                    listener.onLoadMoreSuccess(commentList.getListProductCommentVo(), commentList.getListCommentTagVo());
                                }
                            } else {
                                listener.onFail(httpResultBean.getMsg());
                            }
                        } catch (Exception e) {
                            // Same message as the transport-error path, so the listener can't tell
                            // the two apart.
                            listener.onFail("加载失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onFail("加载失败");
                    }
                });
    }
}
