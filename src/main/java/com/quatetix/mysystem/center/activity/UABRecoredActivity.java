/*
 * Shows a paged list of account records of one type. The income tab sets type 1 and the expense
 * tab sets type 0, and the starting type comes from the "type" intent extra. startSize is the row
 * offset and getCount the page size. Every load goes through the presenter, and results return
 * through doRefresh, doLoadMore or onFail. Pull-to-refresh and tab switches restart at offset 0,
 * while load-more advances the offset by one page.
 */
package com.quatetix.mysystem.center.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.UABRecoredAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.UABRecoredBean;
import com.quatetix.mysystem.center.presenter.UABRecoredPresenter;
import com.quatetix.mysystem.center.view.IUABRecoredView;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class UABRecoredActivity extends AppBaseActivity implements IUABRecoredView{
    @BindView(R.id.action_bar_new)
    Toolbar actionBarNew;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.rv_uab_recored)
    RecyclerView rvUabRecored;
    UABRecoredPresenter presenter;
    private int type;//收入 1 支出 0
    UABRecoredAdapter uabRecoredAdapter;
    /**
     * Row offset of the next request; 0 means the first page.
     */
    int startSize = 0;
    /**
     * Page size; a page returned with this many rows means more may exist.
     */
    int getCount = 20;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uab_recored);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent.
        type = getIntent().getIntExtra("type",0);
        presenter = new UABRecoredPresenter(this);
        hideToolBar();
        initView();
        initData();
    }

    private void initData() {
        showLoading();
        presenter.getUABRecored(startSize, getCount,type);
    }

    private void initView() {
        actionBarNew.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onBackPressed();
            }
        });
        uabRecoredAdapter = new UABRecoredAdapter();
        rvUabRecored.addItemDecoration(new ItemDivider()
                .setDividerWith(DpPxUtil.dp2px(this,1))
                .setDividerColor(Color.TRANSPARENT));
        rvUabRecored.setLayoutManager(new LinearLayoutManager(this));
        rvUabRecored.setAdapter(uabRecoredAdapter);

        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting the offset makes this a first-page request.
                startSize = 0;
                showLoading();
                presenter.getUABRecored(startSize, getCount,type);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances by one page before requesting, e.g. from 20 to 40 on the second
                // load-more; onFail steps it back if that request fails.
                startSize = startSize + getCount;
                showLoading();
                presenter.getUABRecored(startSize, getCount,type);
            }

        });

    }

    @OnClick({R.id.tv_income, R.id.tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_income:
                // Switching tabs restarts at the first page of the newly chosen type.
                startSize = 0;
                type=1;
                showLoading();
                presenter.getUABRecored(startSize, getCount,type);
                break;
            case R.id.tv_out:
                startSize = 0;
                type=0;
                showLoading();
                presenter.getUABRecored(startSize, getCount,type);
                break;
        }
    }

    @Override
    public void onFail(String msg) {
        dismissLoading();
        // Both indicators are ended because this callback does not say which kind of request
        // failed.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // Only a load-more request leaves the offset above 0, so step it back to the last loaded page.
        if (startSize >= getCount) {
            startSize = startSize - getCount;
        }
    }

    @Override
    public void doRefresh(List<UABRecoredBean> datas) {
        dismissLoading();
        // Replaces the whole list with the first page.
        uabRecoredAdapter.setDataList(datas);
        refresh.finishRefreshing();
        // Load-more stays on only after a full page, e.g. 20 rows enable it and 13 disable it; a
        // null result also disables it.
        if (datas != null && datas.size() >= getCount) {
            refresh.setEnableLoadmore(true);//每次都数据都满就不会关闭
        } else {
            refresh.setEnableLoadmore(false);
        }

    }

    @Override
    public void doLoadMore(List<UABRecoredBean> datas) {
        dismissLoading();
        // Appends rather than replaces, keeping the pages already loaded.
        uabRecoredAdapter.addItems(datas);
        refresh.finishLoadmore();
        // A short or null page means the end was reached, so load-more is switched off; a full
        // page leaves the current setting unchanged.
        if (datas == null || datas.size() < getCount) {
            refresh.setEnableLoadmore(false);
        }
    }
}
