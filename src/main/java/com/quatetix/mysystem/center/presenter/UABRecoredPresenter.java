/*
 * Requests a page of UAB records straight from the server with OkGo and sends the parsed rows to
 * an IUABRecoredView. The POST carries the operation, paging values, the number saved under the
 * key "no" in AppPreference and the app key. The reply text is parsed as an AuroraResponseClass
 * envelope, checked, and its rows string parsed again into UABRecoredBean objects, which go to
 * doRefresh for the first page or doLoadMore otherwise.
 */
package com.quatetix.mysystem.center.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.AuroraResponseClass;
import com.quatetix.mysystem.bean.UABRecoredBean;
import com.quatetix.mysystem.center.view.IUABRecoredView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UABRecoredPresenter {

    IUABRecoredView view;

    public UABRecoredPresenter(IUABRecoredView view) {
        this.view = view;
    }

    public void getUABRecored(final int startSize, int getCount, int operation) {
        OkGo.post(ARLConfig.uabList)
                .params("operation", operation)
                .params("startSize", startSize)
                .params("getCount", getCount)
                .params("number", AppPreference.getAppPreference().getString("no", ""))
                .params("appKey", ARLConfig.appKey)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AuroraResponseClass jsonObject;
                        // A parse error and a null result lead to different messages, separating
                        // an unreadable reply from an empty one.
                        try {
                            jsonObject = JSON.parseObject(s, new TypeReference<AuroraResponseClass>() {
                            });
                        } catch (Exception e) {
                            view.onFail("数据请求失败");
                            return;
                        }
                        if (jsonObject == null) {
                            view.onFail("暂无数据");
                            return;
                        }
                        // A missing or negative totalCount is treated as a server error and the
                        // envelope's ErrorMessage is passed on; for example "-1" fails here while
                        // "0" passes and yields a possibly empty list. A totalCount that is not an
                        // integer throws NumberFormatException inside the callback instead of
                        // reaching onFail.
                        if (jsonObject.totalCount == null || Integer.parseInt(jsonObject.totalCount) < 0) {
                            view.onFail(jsonObject.ErrorMessage);
                            return;
                        }
                        // This second parse sits outside the try block, so a malformed rows string
                        // throws here rather than calling onFail.
                        List<UABRecoredBean> datas = JSON.parseObject(jsonObject.rows, new TypeReference<List<UABRecoredBean>>() {
                        });
                        // Pages here are zero-based, so startSize 0 is the first page, unlike
                        // ReleaseRecordPrezenter where "1" is.
                        if (startSize == 0) {
                            view.doRefresh(datas);
                        } else {
                            view.doLoadMore(datas);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base JsonCallback error handling runs first, then the view gets one
                        // generic failure message whatever the cause.
                        super.onError(call, response, e);
                        view.onFail("数据请求失败");
                    }
                });
    }
}
