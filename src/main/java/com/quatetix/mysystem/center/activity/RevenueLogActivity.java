/*
 * Shows a paged revenue log with pull-to-refresh and load-more. Each fetch goes through the
 * presenter and passes the page number, page size, member id and the type from the intent. The
 * presenter reports back through onPullRefresh, onLoadMore or onFail. A refresh resets the page to
 * 1 and a load-more advances it, while onFail steps it back so the failed page can be requested
 * again.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.RevenueLogAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.RevenueLog;
import com.quatetix.mysystem.center.presenter.IRevenueLogPresenter;
import com.quatetix.mysystem.center.presenter.RevenueLogPrezenter;
import com.quatetix.mysystem.center.view.IRevenueLogView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RevenueLogActivity extends AppBaseActivity implements IRevenueLogView {
    @BindView(R.id.revenuelog_recycler)
    RecyclerView revenuelogRecycler;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private RevenueLogAdapter adapter;
    private List<RevenueLog> list = new ArrayList<>();
    /**
     * Page numbers start at 1. For example, after two load-mores it is 3, and if that request
     * fails onFail sets it back to 2.
     */
    private int startSize = 1;
    private int getCount = 20;
    IRevenueLogPresenter presenter;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenuelog);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("收入日志");
        type=getIntent().getIntExtra("type",0);
        presenter = new RevenueLogPrezenter(this);
        iniview();
        getData();
    }

    private void iniview() {
        adapter = new RevenueLogAdapter();
        revenuelogRecycler.setAdapter(adapter);
        revenuelogRecycler.setLayoutManager(new LinearLayoutManager(this));

        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(false);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                startSize = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                startSize++;
                getData();
            }
        });
    }

    private void getData() {
        showLoading();
        // The page and size are sent as decimal strings.
        presenter.getData("" + startSize, "" + getCount, memberId,type);
    }


    @Override
    public void onPullRefresh(List<RevenueLog> data) {
        // Replaces the whole list with the first page; a null or empty result shows a hint.
        adapter.setDataList(data);
        refresh.finishRefreshing();
        dismissLoading();
        if (data == null || data.size()==0) {
            showShortToast("暂无数据");
        }
    }

    @Override
    public void onLoadMore(List<RevenueLog> data) {
        dismissLoading();
        // Appends the next page to the existing items, and an empty page tells the user there is
        // no more data.
        adapter.addItems(data);
        refresh.finishLoadmore();
        if (data.size() == 0) {
            showShortToast("没有更多了");
        }
    }

    @Override
    public void onFail(String message) {
        // Only a load-more can have pushed the page above 1, so a failed refresh leaves the page
        // at 1. Both finish calls run because the failure does not say which gesture started it.
        if (startSize > 1) {
            startSize--;
        }
        showShortToast(message);
        dismissLoading();
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the screen is gone.
        presenter.onDestroy();
    }
}
