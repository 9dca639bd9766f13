/*
 * Loads one page of revenue log entries over HTTP and reports the outcome to the listener given at
 * construction. getData posts to an address built from its arguments as path segments, tagged so
 * onDestroy can cancel any request still running. A reply is parsed as a response envelope whose
 * success field must be the string "true"; its obj string is then parsed as a list, which goes to
 * the refresh callback for the first page and to the load-more callback otherwise. A non-true
 * success flag, a parse error and a network error all end in onFail.
 */
package com.quatetix.mysystem.center.model;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.bean.RevenueLog;
import com.quatetix.mysystem.center.listener.onRevenueLogListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**

 * describe：收益记录model
 */

public class RevenueLogModel implements IRevenueLogModel {
    /**
     * Receives every outcome of getData; set once in the constructor.
     */
    onRevenueLogListener listener;

    public RevenueLogModel(onRevenueLogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Cancels every request carrying the "RevenueLog" tag, including ones started by other
        // instances, since the tag is a fixed string.
        OkGo.getInstance().cancelTag("RevenueLog");
    }

    @Override
    public void getData(final String startSize, String getCount, String memberId, int type) {
        // Arguments are joined into the path: startSize "1", getCount "20", memberId "7" and type
        // 0 append "1/20/7/0" to the base address.
        OkGo.post(API.RevenueLog + startSize + "/" + getCount + "/" + memberId + "/" + type)
                .tag("RevenueLog")               // 请求的 tag, 主要用于取消对应的请求
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A parse failure or a null startSize is caught, printed and reported to
                        // the listener through onFail.
                        try {
                            JSONObject object = new JSONObject();
                            ResponseClass mData = JSONObject.parseObject(s, new TypeReference<ResponseClass>() {
                            });
                            String msg = mData.msg;
                            String data = mData.obj;
                            String success = mData.success;
                            if (!"true".equals(success)) {
                                listener.onFail(msg);
                                return;
                            }
                            List<RevenueLog> Originallylist = JSONObject.parseObject(data, new TypeReference<List<RevenueLog>>() {
                            });
                            // Only the exact string "1" counts as the first page; "21" goes to
                            // onLoadMoreSuccess.
                            if (startSize.equals("1")) {
                                listener.onPullRefreshSuccess(Originallylist);
                            } else {
                                listener.onLoadMoreSuccess(Originallylist);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFail("加载失败");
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
