/*
 * Shows a service shop's subsidy records, ten per page, for the account carried by the
 * IsServerShopBean extra "bean". onResume resets page to 1 and reloads each time the screen comes
 * to the foreground. Load-more increments page and requests the next batch. loadData replaces the
 * list for page 1, appends for later pages, and rolls page back when a request fails.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ServiceShopSubsidiesAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.IsServerShopBean;
import com.quatetix.mysystem.bean.SubsidiesRecordBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ServerShopSubsidiesActivity extends AppBaseActivity {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ServiceShopSubsidiesAdapter adapter;
    private IsServerShopBean bean;
    /**
     * Next page to request; set to 1 on every resume.
     */
    private int page = 1;
    /**
     * Page size, sent as the rows parameter.
     */
    private int rows = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_shop_subsidies);

        setTitle("服务店补助");
        setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        bean = (IsServerShopBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate also refreshes the list after returning from
        // another screen.
        page = 1;
        loadData(page);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new ServiceShopSubsidiesAdapter();
        recyclerview.setAdapter(adapter);

        // Only load-more is enabled and the pull-down refresh gesture is off, so resuming the
        // screen is how page 1 is fetched again.
        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page += 1;
                showLoading();
                loadData(page);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(int page) {
        showLoading();
        String url = "http://app-server.example/front/dotRecord/showSubsidy";
        GetRequest request = OkGo.get(url)
                .tag("list")
                .params("accountNo", bean.getObj().getAccountNo())
                .params("rows", rows)
                .params("page", page);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                refresh.finishLoadmore();
                // Uses the callback's own page value, so a failed request for page 4 sets the
                // field to 3.
                if (page > 1) {
                    ServerShopSubsidiesActivity.this.page = page - 1;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    refresh.finishLoadmore();
                    SubsidiesRecordBean subsidies = new Gson().fromJson(s, SubsidiesRecordBean.class);
                    if (page > 1) {
                        if (subsidies.getObj() != null && subsidies.getObj().size() > 0) {
                            adapter.addItems(subsidies.getObj());
                        } else {
                            showShortToast("暂无更多数据");
                        }
                    } else {
                        // An empty first page only shows a toast; rows already in the adapter stay
                        // visible.
                        if (subsidies.getObj() != null && subsidies.getObj().size() > 0) {
                            adapter.setDataList(subsidies.getObj());
                        } else {
                            showShortToast("暂无数据");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or updating the adapter is reported to the user
                    // as a data-parsing failure.
                    showShortToast("数据解析失败");
                }
            }
        });
    }
}
