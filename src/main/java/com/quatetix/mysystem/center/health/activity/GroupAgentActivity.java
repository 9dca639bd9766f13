/*
 * Shows a paged list of agents in one of two modes chosen by the "Type" intent extra. Mode 0
 * queries by the "GroupId" extra and shows a link to an allocation plan; mode 1 queries by the
 * member number. initView picks the endpoint, row layout and styling for the mode, then initData
 * shows a loading indicator and calls getData, which posts signed page parameters and merges the
 * parsed rows into mGroupAgentList. Pull-to-refresh sets mPageNumber to 0 and load-more increments
 * it before calling getData, and the callbacks read mPageNumber to decide whether to replace or
 * append rows and which indicator finishRefresh ends.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.adapter.GroupAgentAdapter;
import com.quatetix.mysystem.center.health.model.GroupAgentEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 代理商
 */

public class GroupAgentActivity extends AppBaseActivity {
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.tv_look_allocation_plan)
    TextView mTvLookAllocationPlan;
    @BindView(R.id.rl_look_allocation_plan)
    RelativeLayout mRlLookAllocationPlan;
    /**
     * Built over mGroupAgentList; getData updates the screen by changing that list and then
     * calling notifyDataSetChanged.
     */
    private GroupAgentAdapter mGroupAgentAdapter;
    private String mUrl;
    private int mType;
    private String mGroupId;
    /**
     * Zero-based page index sent as pageNo. The callbacks treat 0 as a first load or refresh,
     * which replaces the list, and anything higher as load-more, which appends.
     */
    private int mPageNumber = 0;
    /**
     * Holds the rows of every page loaded so far; the row click handler reads the clicked
     * position's aurora code from here.
     */
    private List<GroupAgentEntity.DataBean.ListBean> mGroupAgentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_agent);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // A missing "Type" extra falls back to 0, the group mode.
        mType = getIntent().getIntExtra("Type", 0);
        mGroupId = getIntent().getStringExtra("GroupId");
        initView();
        initData();
    }

    private void initView() {
        mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommon.setNestedScrollingEnabled(false);
        // Mode 0 uses padded white rows with dividers and shows the allocation-plan link; mode 1
        // hides the link and uses a different row layout.
        if (mType == 0) {
            setTitle("招商部成员");
            mUrl = "http://api.example/commonFront/quantum/queryQuantumByGroupId.do";
            mRlLookAllocationPlan.setVisibility(View.VISIBLE);
            mGroupAgentAdapter = new GroupAgentAdapter(mType, R.layout.item_group_agent, mGroupAgentList);
            mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), 0, DpPxUtil.dp2px(mActivity, 12), 0);
            mRvCommon.setBackgroundColor(getColorCompat(R.color.white));
            mRvCommon.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));
        } else if (mType == 1) {
            setTitle("我的代理商");
            mUrl = "http://api.example/commonFront/quantum/queryQuantumListByInviteAuroraCode.do";
            mRlLookAllocationPlan.setVisibility(View.GONE);
            mGroupAgentAdapter = new GroupAgentAdapter(mType, R.layout.item_my_agent, mGroupAgentList);
        }
        mRvCommon.setAdapter(mGroupAgentAdapter);
        // Opens the monthly screen with the mode passed as "Number" and the clicked row's aurora
        // code.
        mGroupAgentAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mActivity, GroupAgentMonthActivity.class).putExtra("Number", mType).putExtra("AuroraCode", mGroupAgentList.get(position).getAuroraCode())));
        //刷新和加载
        mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting from page 0 makes a successful response replace the list instead of
                // appending to it.
                mPageNumber = 0;//重置页码
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page advances before the request is sent; onError steps it back if the load
                // fails.
                mPageNumber++;
                getData();
            }
        });
        mTvLookAllocationPlan.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(mActivity, RecommendAllocationActivity.class).putExtra("GroupId", mGroupId));
            }
        });
    }

    private void initData() {
        // Only the first load shows this indicator; refresh and load-more call getData directly.
        showLoading();
        getData();
    }

    public void getData() {
        Map<String, String> stringMap = new HashMap<>();
        // Mode 0 keys the query by group id, and mode 1 by the member's own number sent as
        // auroraCode.
        if (mType == 0) {
            stringMap.put("groupId", mGroupId);
        } else if (mType == 1) {
            stringMap.put("auroraCode", memberNo);
        }
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", "20");
        // The sign is computed from the map as it stands, so it has to be added after all the
        // other parameters.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.post(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            GroupAgentEntity groupAgent = gson.fromJson(json, GroupAgentEntity.class);
                            // Any other code shows the server's message and leaves the list as it
                            // was.
                            if (groupAgent.getCode().equals("000000")) {
                                if (groupAgent.getData().getList()!=null&&groupAgent.getData().getList().size()>0) {
                                    // A first page with rows replaces the list and re-enables
                                    // load-more, which an earlier empty page may have turned off.
                                    if (mPageNumber == 0) {
                                        mGroupAgentList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mGroupAgentList.addAll(groupAgent.getData().getList());
                                    mGroupAgentAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page clears the list and shows the empty
                                    // view. An empty later page means there is no more data, so
                                    // load-more is turned off.
                                    if (mPageNumber == 0) {
                                        mGroupAgentList.clear();
                                        mGroupAgentAdapter.notifyDataSetChanged();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                            mTvRecord.setText("您还没有相关的记录！");
                                        }
                                    } else {
                                        showShortToast("暂无更多数据");
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                }
                            } else {
                                showShortToast(groupAgent.getMsg());
                            }
                            // The loading indicator and the refresh or load-more indicator end on
                            // every parsed response, whether or not its code matched.
                            dismissLoading();
                            finishRefresh();
                        } catch (Exception e) {
                            dismissLoading();
                            finishRefresh();
                            showShortToast("解析异常,请稍后再试!" + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String json, Call call) {
                        super.onCacheSuccess(json, call);
                        try {
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            showShortToast("解析异常,请稍后再试!" + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        finishRefresh();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; page 0 stays at 0.
                        if (mPageNumber > 0) mPageNumber--;
                        showShortToast("网络异常,请稍后再试!" + e);
                    }
                });
    }

    /**
     * Picks the indicator by page: at page 0 the request came from the first load or a
     * pull-to-refresh, otherwise from load-more. For example, after two load-mores mPageNumber is
     * 2, so finishLoadmore runs.
     */
    private void finishRefresh() {
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }
}
