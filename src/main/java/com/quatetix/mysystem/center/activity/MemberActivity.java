/*
 * Lists members page by page through an IMemberPresenter and shows them in a RecyclerView via
 * MemAdapter. The "flag" extra selects one of two modes. With "second", the search bar is hidden,
 * the given member's list loads at once, and pull-to-refresh and load-more are wired. Otherwise
 * the screen waits for a keyword search. Tapping a member in the adapter reopens this activity in
 * "second" mode for that member id. Results come back through handleData, handleMore, onError and
 * moreResult, which stop the loading and refresh indicators and keep statSize in step with the
 * pages actually loaded.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MemAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MyMemberClass;
import com.quatetix.mysystem.center.presenter.IMemberPresenter;
import com.quatetix.mysystem.center.presenter.MemberPresenter;
import com.quatetix.mysystem.center.view.IMemberView;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员
 */
public class MemberActivity extends AppBaseActivity implements IMemberView {

    @BindView(R.id.keyword)
    EditText mKeyword;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.searchs)
    LinearLayout mSearchs;
    @BindView(R.id.mem_cyclerview)
    RecyclerView mMemCyclerview;
    @BindView(R.id.mem_refresh)
    TwinklingRefreshLayout mMemRefresh;
    private MemAdapter adapter;
    private IMemberPresenter presenter;
    /**
     * Page number sent to the presenter as a string; it starts at 1 and is stepped up by load-more
     * and back down on a failed load.
     */
    private int statSize = 1;
    /**
     * Page size sent with every request, so page 2 asks for the next 20 members.
     */
    private int getCount = 20;
    private String memberId = "";
    private String account = "";
    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        // Without a "flag" extra this is null; the later checks use "second".equals(tag), so null
        // just selects the search mode.
        tag = getIntent().getStringExtra("flag");
        memberId = getIntent().getStringExtra("memberId");
        // When no member id is passed, the logged-in member's id stored in preferences is used,
        // falling back to an empty string.
        if (memberId == null) {
            memberId = AppPreference.getAppPreference().getString("memberId", "");
            setTitle("信息查询");
        } else {
            setTitle("信息查询");
        }
        setDisplayHomeAsUpEnabled(true);
        // initView must run before initData, because initData calls the presenter that initView
        // creates.
        initView();
        initData();
    }

    private void initData() {

        if ("second".equals(tag)) {
            showLoading();
            presenter.onGetData("" + statSize, "" + getCount, memberId);
            mMemRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // A refresh goes back to page 1 and reloads through initData, so handleData
                    // replaces the adapter's list instead of appending to it.
                    statSize = 1;
                    initData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    showLoading();
                    // The page is advanced before the request. For example, from page 1 a
                    // load-more asks for page 2 with count 20, and if that fails moreResult steps
                    // statSize back to 1.
                    statSize++;
                    presenter.onMore("" + statSize, "" + getCount, memberId);
                }
            });
        }

    }

    private void initView() {

        if ("second".equals(tag)) {
            mSearchs.setVisibility(View.GONE);
            mMemRefresh.setFloatRefresh(true);
            mMemRefresh.setTargetView(mMemCyclerview);

        } else {
            // In search mode pull-to-refresh is disabled, and initData registers no refresh
            // listener for this mode.
            mMemRefresh.setFloatRefresh(false);
            mMemRefresh.setEnableRefresh(false);
            mMemRefresh.setTargetView(mMemCyclerview);
        }
        // Created only after the mode-specific layout setup; initData depends on this field being
        // set.
        presenter = new MemberPresenter(this);
        adapter = new MemAdapter(this);

        adapter.setOnHisMemberClickListener(new MemAdapter.OnHisMemberClickListener() {
            @Override
            public void onClick(String memberID) {
                // Starts a new instance of this same activity, so drilling into members stacks
                // screens, each showing one member's list.
                Intent intent = new Intent(MemberActivity.this, MemberActivity.class);
                intent.putExtra("memberId", memberID);
                intent.putExtra("flag", "second");
                startActivity(intent);
            }
        });
        mMemCyclerview.setLayoutManager(new LinearLayoutManager(this));
        mMemCyclerview.setAdapter(adapter);
    }


    @Override
    public void handleData(List<MyMemberClass> list) {
        dismissLoading();
        mMemRefresh.finishRefreshing();
        // A null or empty result still replaces the adapter's data, with an empty list, so stale
        // rows are cleared.
        if (list != null && list.size() > 0) {
            adapter.setDataList(list);
        } else {
            adapter.setDataList(new ArrayList<MyMemberClass>());
        }
    }

    @Override
    public void onError(String msg) {
        dismissLoading();
        mMemRefresh.finishRefreshing();
        mMemRefresh.finishLoadmore();
        // Undoes the page increment made before the failed request, but never below 1.
        if (statSize > 1) {
            statSize--;
        }
        showShortToast(msg);
    }

    @Override
    public void handleMore(List<MyMemberClass> list) {
        dismissLoading();
        mMemRefresh.finishLoadmore();
        // An empty or null page appends nothing and leaves the current rows as they are.
        if (list != null && list.size() > 0) {
            adapter.addItems(list);
        }
    }

    @Override
    public void moreResult(String msg) {
        dismissLoading();
        mMemRefresh.finishLoadmore();
        if (statSize > 1) {
            statSize--;
        }
        showShortToast(msg);
    }

    @OnClick(R.id.search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                // The trimmed keyword must be non-empty; whitespace-only input shows the prompt
                // and sends no request.
                if (TextUtils.isEmpty(mKeyword.getText().toString().trim())) {
                    showShortToast("输入会员编号");
                } else {
                    account = mKeyword.getText().toString().trim();
                    adapter.clearDatas();
                    showLoading();
                    // The four-argument onGetData sends the current page, the page size, the
                    // member id and the typed account. The adapter was cleared just before, so
                    // only the search results are shown.
                    presenter.onGetData("" + statSize, "" + getCount, memberId, account);
                }
                break;
        }
    }
}
