/*
 * Shows a read-only list of entries fetched from a remote list endpoint. onCreate binds the views,
 * sets up the list and its adapter, then starts one POST request whose success callback parses the
 * JSON reply and hands the entry list to the adapter. Pull-to-refresh and load-more are both
 * turned off, so that single request is the only load.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.NeedAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MyNeedBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class NeedsActivity extends AppBaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.first_refresh)
    TwinklingRefreshLayout first_refresh;
    private NeedAdapter adapter;
    AppPreference preference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needs);
        // Binding must follow setContentView and come before initView, since the bound fields are
        // null until then.
        ButterKnife.bind(this);
        preference = AppPreference.getAppPreference();
        setTitle("需求");
        setDisplayHomeAsUpEnabled(true);
        initView();
        // Runs after initView because the request callback writes into the adapter created there.
        initData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(layoutManager);
        adapter = new NeedAdapter();
        recyclerview.setAdapter(adapter);
        // With both gestures off, the refresh layout only wraps the list and never triggers a
        // reload.
        first_refresh.setEnableRefresh(false);
        first_refresh.setEnableLoadmore(false);
    }

    private void initData() {
        // Asks for up to 100 entries starting at current 0; entries past that are never fetched.
        PostRequest postRequest = OkGo.post("http://api.example/front/aotemaiDemand/getList")
                .params("current", 0)
                .params("size", 100);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    MyNeedBean bean = new Gson().fromJson(s, MyNeedBean.class);
                    // A reply without obj leaves the list as it was, and a reply that fails to
                    // parse throws inside the try, is printed and also leaves it unchanged.
                    if (bean.getObj()!=null){
                        adapter.setDataList(bean.getObj());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
