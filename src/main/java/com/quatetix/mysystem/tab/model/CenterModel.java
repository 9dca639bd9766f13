/*
 * Requests member-center data: account info, an image upload and order counts. Each result goes to
 * the onCenterListener passed in at construction. Every request is tagged "centerinfo", so
 * onDestroy cancels them together. Gson parses the replies. Account info and the upload hand the
 * parsed bean straight on, while order counts are unwrapped and their success flag is checked
 * first. If an order-count reply fails to parse, the raw body is also saved to a file on external
 * storage.
 */
package com.quatetix.mysystem.tab.model;

import android.os.Environment;
import android.util.Log;

import com.quatetix.mysystem.bean.CenterInfoBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.MemberInfoBean;
import com.quatetix.mysystem.bean.OrderCountBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.tab.model.i.ICenterModel;
import com.quatetix.mysystem.tab.present.listener.onCenterListener;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class CenterModel implements ICenterModel {
    /**
     * Single receiver of all results. It is called without null checks, so the constructor
     * argument must not be null.
     */
    private onCenterListener listenr = null;

    public CenterModel(onCenterListener listenr) {
        this.listenr = listenr;
    }


    //获取账户信息
    @Override
    public void loadInfo(final String id) {
        // The account id is appended as a path segment, and the POST carries no body parameters.
        final String URL = "http://shop.example/front/account/getAccountInfo/" + id;
        PostRequest request = OkGo.post(URL)
                .tag("centerinfo");
        request.execute(new JsonCallback() {

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listenr.onFailed("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Gson gson = new Gson();
                    CenterInfoBean centerBean = gson.fromJson(s, CenterInfoBean.class);
                    listenr.onSuccess(centerBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures use a different message from network failures, so the
                    // listener can tell the two apart.
                    listenr.onFailed("json解析出错");
                }
            }
        });
    }

    //上传图片
    @Override
    public void loadFile(File file, String memberId) {
        // Passing a File to params makes OkGo send a multipart upload, with the member id as a
        // field beside it. The reply is read as a MemberInfoBean and given to onHeader.
        PostRequest request = OkGo.post("http://shop.example/front/account/upload")
                .tag("centerinfo")
                .params("id", memberId)
                .params("file", file);
        request.execute(new JsonCallback() {

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listenr.onFailed("数据请求失败");

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Gson gson = new Gson();
                    MemberInfoBean MemBean = gson.fromJson(s, MemberInfoBean.class);
                    listenr.onHeader(MemBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listenr.onFailed("json解析出错");
                }
            }
        });
    }

    //订单统计
    @Override
    public void getOrderCount(String memberId) {
        // memberId is appended directly to API.OrderCount, with no separator added here.
        final String URL = API.OrderCount + memberId;
        GetRequest request = OkGo.get(URL)//地址
                .tag("centerinfo");
        request.execute(new JsonCallback() {

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                listenr.onFailed("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                try {
                    Logger.e("result", s);
                    Gson gson = new Gson();
                    // The TypeToken keeps OrderCountBean as the generic argument at runtime.
                    // Without it, Gson would fill getObj with a generic map instead of that type.
                    Type type = new TypeToken<HttpResultBean<OrderCountBean>>() {
                    }.getType();
                    HttpResultBean<OrderCountBean> resultBean = gson.fromJson(s, type);
                    // A reply that parses but carries a false success flag forwards the server's
                    // own message rather than a fixed one.
                    if (resultBean.getSuccess()) {
                        listenr.onOrderCountSuccess(resultBean.getObj());
                    } else {
                        listenr.onFailed(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    // The failure is reported before anything is written, so the listener hears
                    // about it even if saving the body below fails.
                    listenr.onFailed("json解析出错");
                    String error = s;
                    try {
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                        long timeStamp = System.currentTimeMillis();
                        String date = formatter.format(new Date());
                        // The name joins the formatted local time and the millisecond clock:
                        // crash-yyyy-MM-dd-HH-mm-ss-<millis>.txt.
                        String fileName = "crash-" + date + "-" + timeStamp + ".txt";

                        // The body is saved only when external storage is mounted; otherwise
                        // nothing is written and no error is raised. The aurora/crash directory is
                        // created on first use.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            String path = Environment.getExternalStorageDirectory().toString() + File.separator + "aurora/crash/";
                            File dir = new File(path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }

                            FileOutputStream fos = new FileOutputStream(path + fileName);
                            fos.write(error.getBytes());
                            fos.close();
                            Log.e("error", s);
                        }
                    } catch (Exception oo) {
                        // Any failure while writing is logged and swallowed, so it never reaches
                        // the listener.
                        Log.e("error", "an error occured while writing file...", oo);
                    }
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        // Cancels every request still running under "centerinfo".
        OkGo.getInstance().cancelTag("centerinfo");
    }
}
