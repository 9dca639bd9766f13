/*
 * Loads pages of account-relationship members over OkGo and passes them to OnMemberListener. The
 * two requster overloads report through getData and getFailed, while More reports through getMore
 * and gerMoreFailed. All three send the same kind of paged GET tagged "centermem", so onDestroy
 * can cancel any that are still pending. Each reply is decoded with fastjson in two steps: first
 * into the ResponseClass envelope, whose obj holds JSON text, then that text into a List of
 * MyMemberClass.
 */
package com.quatetix.mysystem.center.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.bean.MyMemberClass;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.center.listener.OnMemberListener;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.lzy.okgo.OkGo;
import android.net.Uri;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MemberModle implements IMemberModel {

    /**
     * Receives all results; set once in the constructor and used by every callback.
     */
    private OnMemberListener mListener;

    public MemberModle(OnMemberListener listener) {
        mListener = listener;
    }

    @Override
    public void requster(String startsize, String getCount, String keyword, String account) {
        // startsize, getCount and keyword go into the path unencoded, and only account is encoded
        // with Uri.encode. For example, startsize "1", getCount "10", keyword "abc" and account "a
        // b" end the URL with /1/10/abc?account=a%20b.
        OkGo.<String>get("http://api.example/front/accountRelationship/page/" + startsize + "/" +getCount+"/"+keyword+"?account="+Uri.encode(account))
                .tag("centermem")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mListener.getFailed("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {
                            });
                            String msg = responseClass.msg;
                            String obj = responseClass.obj;
                            String suc = responseClass.success;
                            // success is a string here, so the test is on the text "true". A
                            // missing or null flag fails the null check and is reported as no data
                            // instead of throwing.
                            if (suc!=null&&suc.equals("true")) {
                                // obj is itself JSON text, so it is parsed a second time into the
                                // member list.
                                List<MyMemberClass> list = JSON.parseObject(obj, new TypeReference<List<MyMemberClass>>() {
                                });
                                mListener.getData(list);
                            } else {
                                // Every reply whose flag is not "true" gets the fixed no-data
                                // message; the server's own msg is not forwarded.
                                mListener.getFailed("暂无数据");
                            }
                        }catch (Exception e){
                            // Parse failures and exceptions from the listener callbacks both end
                            // here and are reported as a load failure.
                            e.printStackTrace();
                            mListener.getFailed("加载失败");
                        }

                    }
                });
    }

    @Override
    public void requster(String startsize,String getCount,String keyword) {
        OkGo.<String>get("http://api.example/front/accountRelationship/page/"+startsize +"/"+getCount+"/"+keyword)
                .tag("centermem")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mListener.getFailed("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {
                            });
                            String msg = responseClass.msg;
                            String obj = responseClass.obj;
                            String suc = responseClass.success;
                            if (suc!=null&&suc.equals("true")) {
                                List<MyMemberClass> list = JSON.parseObject(obj, new TypeReference<List<MyMemberClass>>() {
                    });
                                mListener.getData(list);
                            } else {
                                mListener.getFailed("暂无数据");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            mListener.getFailed("加载失败");
                        }

                    }
                });
    }

    @Override
    public void More(String startsize, String getCount, String keyword) {

        OkGo.<String>get("http://api.example/front/accountRelationship/page/"+startsize +"/"+getCount+"/"+keyword)
                .tag("centermem")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mListener.getFailed("加载失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                            ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {
                            });
                            String msg = responseClass.msg;
                            String obj = responseClass.obj;
                            String suc = responseClass.success;
                            if (suc!=null&&suc.equals("true")) {
                                List<MyMemberClass> list = JSON.parseObject(obj, new TypeReference<List<MyMemberClass>>() {
                                });
                                mListener.getMore(list);
                            } else {
                                // A flag that is not "true" is read as the end of the data and
                                // reported with the no-more message.
                                mListener.gerMoreFailed("没有更多了");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            mListener.gerMoreFailed("加载失败");
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Cancels every pending request carrying the "centermem" tag, which all three request
        // methods use.
        OkGo.getInstance().cancelTag("centermem");
    }
}
