/*
 * Lists release records in a pull-to-refresh RecyclerView with paged loading. Pages are fetched
 * through ReleaseRecordPrezenter, and results come back through the IReleaseRecordView callbacks.
 * The page counter startSize is shared by the initial load, the refresh listener and onFail: it is
 * reset to 1 for a full reload, raised before each load-more request and stepped back when a
 * request fails. Each request also sends getCount, memberId and the type extra. onCreate tags the
 * presenter, and onDestroy uses the same tag to cancel its requests.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ReleaseRecordAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ReleaseRecord;
import com.quatetix.mysystem.center.presenter.ReleaseRecordPrezenter;
import com.quatetix.mysystem.center.view.IReleaseRecordView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReleaseRecordActivity extends AppBaseActivity implements IReleaseRecordView {

    @BindView(R.id.releaserecode_recycleview)
    RecyclerView releaserecodeRecycleview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    ReleaseRecordPrezenter presenter;

    private ReleaseRecordAdapter adapter;
    private List<ReleaseRecord> list = new ArrayList<>();
    /**
     * A 1-based page index sent with each request; for example, after two load-mores it is 3, and
     * a failure on that page rolls it back to 2.
     */
    private int startSize = 1;
    private int getCount = 20;

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releaserecode);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("发放记录");
        presenter = new ReleaseRecordPrezenter(this);
        presenter.setTag("ReleaseRecordActivity");
        // A missing extra yields 0; the value is passed on unchanged with every page request.
        type = getIntent().getIntExtra("type",0);
        iniview();
        initData();
    }

    private void iniview() {
        adapter = new ReleaseRecordAdapter();
        releaserecodeRecycleview.setAdapter(adapter);
        releaserecodeRecycleview.setLayoutManager(new LinearLayoutManager(this));

        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(false);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts from page 1, and onPullRefreshSuccess then replaces the whole
                // list.
                startSize = 1;
                showLoading();
                presenter.getData("" + startSize, "" + getCount, "" + memberId,type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request so that it names the page being fetched; onFail undoes
                // this if the request fails.
                startSize++;
                showLoading();
                presenter.getData("" + startSize, "" + getCount, "" + memberId,type);
            }
        });
    }

    private void initData() {
        showLoading();
        startSize = 1;
        presenter.getData("" + startSize, "" + getCount, "" + memberId,type);
    }

    @Override
    public void onPullRefreshSuccess(List<ReleaseRecord> data) {
        adapter.setDataList(data);
        refresh.finishRefreshing();
        dismissLoading();
        if (data == null || data.size()==0){
            showShortToast("暂无数据");
        }
    }

    @Override
    public void onLoadMoreSuccess(List<ReleaseRecord> data) {
        adapter.addItems(data);
        refresh.finishLoadmore();
        dismissLoading();
        if (data.size() == 0) {
            showShortToast("没有更多了");
        }
    }

    @Override
    public void onRefreshFail(String message) {
        refresh.finishRefreshing();
        dismissLoading();
        showShortToast(message);
    }

    @Override
    public void onLoadMoreFail(String message) {
        refresh.finishLoadmore();
        dismissLoading();
        showShortToast(message);
    }

    @Override
    public void onFail(String message) {
        // Kept at 1 or more, so a failed first-page request never leaves the counter at 0.
        if (startSize > 1) {
            startSize--;
        }
        dismissLoading();
        // Both finish calls run because this callback does not say whether a refresh or a
        // load-more failed.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        showShortToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelRequest("ReleaseRecordActivity");
    }
}
