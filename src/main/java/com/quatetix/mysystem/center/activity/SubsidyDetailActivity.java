/*
 * Shows a paged list of subsidy order records for one account and subsidy date, both read from the
 * launching intent. onCreate binds the views, reads the "bean" extra, sets up the list and
 * requests page 1. Each pull-up raises the page number and requests the next page of five rows.
 * The response callback appends results for pages after the first and replaces the adapter's data
 * for page 1. The page field is shared by the load-more listener and the error callback.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SubsidyDetailAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ServerSubsidyBean;
import com.quatetix.mysystem.bean.SubsidyDetailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class SubsidyDetailActivity extends AppBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private SubsidyDetailAdapter adapter;
    /**
     * The intent must carry this extra, because loadData reads its account number and subsidy date
     * for every request.
     */
    private ServerSubsidyBean.ObjBean bean;
    /**
     * One-based page counter; onLoadMore raises it before each request and onError lowers it
     * again.
     */
    private int page = 1;
    /**
     * Page size sent as the rows parameter.
     */
    private int rows = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_detail);
        setTitle("补助详情");
        setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);

        // The extra is read before loadData runs, since the first request needs its values.
        bean = (ServerSubsidyBean.ObjBean) getIntent().getSerializableExtra("bean");

        initView();
        loadData(page);
    }

    /**
     * 初始化View
     */
    private void initView() {

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(llm);
        adapter = new SubsidyDetailAdapter();
        recyclerview.setAdapter(adapter);
        // Load-more is enabled and refresh disabled, so the only later loads come from pulling up.
        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // On the first pull-up the page goes from 1 to 2, and loadData(2) is sent.
                page += 1;
                loadData(page);
            }
        });
    }

    /**
     * The parameter page shadows the field; the callbacks use this captured value, and reach the
     * field only through SubsidyDetailActivity.this.page.
     */
    private void loadData(final int page) {
        showLoading();
        String url = "http://api.example/front/dotRecord/showSubsidyOrder";
        // OkGo files the request under the tag "list", which can be used to cancel it.
        OkGo.get(url)
                .tag("list")
                .params("accountNo",bean.getAccountNo())
                .params("subSidyDate",bean.getSubsidyDate())
                .params("rows",rows)
                .params("page",page)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // The failed page is requested again on the next pull-up.
                        SubsidyDetailActivity.this.page = page - 1;
                        refresh.finishLoadmore();
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            dismissLoading();
                            // The load-more footer is stopped before parsing, so it stops even if
                            // parsing throws.
                            refresh.finishLoadmore();
                            // This local bean shadows the intent bean field for the rest of the
                            // callback.
                            SubsidyDetailBean bean = new Gson().fromJson(json, SubsidyDetailBean.class);
                            // A page past the first is added after the existing rows. Page 1
                            // replaces the list. A null or empty result only shows a toast and
                            // leaves the list unchanged.
                            if (page > 1) {
                                if (bean.getObj() != null && bean.getObj().size() > 0) {
                                    adapter.addItems(bean.getObj());
                                } else {
                                    showShortToast("暂无更多数据");
                                }
                            } else {
                                if (bean.getObj() != null && bean.getObj().size() > 0) {
                                    adapter.setDataList(bean.getObj());
                                } else {
                                    showShortToast("暂无数据");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
