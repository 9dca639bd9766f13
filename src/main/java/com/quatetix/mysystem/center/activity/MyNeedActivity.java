/*
 * Shows the current member's published demands in a list fetched with OkGo and parsed with Gson,
 * and offers a publish button and a cancel request. The list is reloaded in onResume, so coming
 * back from the publish screen re-fetches it, and it is reloaded again after a cancel succeeds.
 * Every list request asks for current 0 and size 10. Pull-to-refresh and load-more are both
 * disabled, so no further pages are ever requested.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MyNeedAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.MyNeedBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的需求
 */
public class MyNeedActivity extends AppBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.first_refresh)
    TwinklingRefreshLayout first_refresh;
    private MyNeedAdapter adapter;
    /**
     * Preference store read for the logged-in member's id on every list request.
     */
    AppPreference preference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_need);
        ButterKnife.bind(this);
        preference=AppPreference.getAppPreference();
        setTitle("发布需求");
        setDisplayHomeAsUpEnabled(true);
        initView();
    }
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(layoutManager);
        adapter = new MyNeedAdapter(this);
        recyclerview.setAdapter(adapter);
        // Both refresh gestures are switched off, so the only reloads come from onResume and a
        // successful cancel.
        first_refresh.setEnableRefresh(false);
        first_refresh.setEnableLoadmore(false);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running the fetch in onResume rather than onCreate re-fetches the list every time the
        // screen becomes visible again.
        needsList();
    }
    /**
     * 列表
     */
    private void needsList() {
        // The member id comes from preferences, falling back to an empty string when none is
        // stored.
        OkGo.post("http://mysystem.example/front/aotemaiDemand/getListByMemberId")
                .params("memberId", preference.getString("memberId", ""))
                .params("current", 0)
                .params("size", 10)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            MyNeedBean bean=new Gson().fromJson(s,MyNeedBean.class);
                            // A reply with a null obj leaves the adapter's current rows unchanged
                            // instead of clearing them.
                            if (bean.getObj()!=null){
                                adapter.setDataList(bean.getObj());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 取消需求
     */
    public void cancelNeed(String id){
        OkGo.post("http://mysystem.example/front/aotemaiDemand/cancel")
                .params("id",id)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean=new Gson().fromJson(s,BaseBean.class);
                            // The server message is shown as a toast for success and failure
                            // alike, except when it contains the "request in progress, please
                            // retry" text, which is suppressed.
                            if (!baseBean.getMsg().contains("请求中,请稍候重试")){
                                showShortToast(baseBean.getMsg());
                            }
                            // Only a successful cancel triggers a reload, so the cancelled
                            // demand's new state appears in the list.
                            if (baseBean.isSuccess()){
                                needsList();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
    @OnClick({R.id.tv_public_need})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_public_need:
                // The publish screen is started on top of this one, and onResume refreshes the
                // list when the user comes back.
                startActivity(new Intent(getApplicationContext(), PublicNeedActivity.class));
                break;
        }
    }
}
