/*
 * Shows a paged list of recommendation income allocation plans for the group id passed in the
 * Intent extra "GroupId". pageNo and pageSize come from AppBaseActivity. Pull-to-refresh sets
 * pageNo back to 0, and load-more raises it before the request. When a request fails or returns a
 * non-success code, a raised page is stepped back, so the next load-more asks for the same page
 * again. Load-more is switched on by a non-empty first page and off by any empty page. Tapping a
 * child view of a row opens AllocationDetailActivity with that row's id.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.adapter.RecommendAllocationAdapter;
import com.quatetix.mysystem.center.health.model.RecommendAllocationEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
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
 * 说明: 推荐收益分配方案
 */
public class RecommendAllocationActivity extends AppBaseActivity {

    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    private List<RecommendAllocationEntity.DataBean.ListBean> mRecommendAllocationList;
    private RecommendAllocationAdapter mRecommendAllocationAdapter;
    /**
     * Sent as the groupId parameter; it is null if the launching Intent had no "GroupId" extra.
     */
    private String mGroupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One try covers the whole setup, so an exception in any step skips every step after it.
        try {
            setContentView(R.layout.layout_list);
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            setTitle("推荐收益分配方案");
            mGroupId = getIntent().getStringExtra("GroupId");
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mRecommendAllocationList = new ArrayList<>();
        mRecommendAllocationAdapter = new RecommendAllocationAdapter(R.layout.item_recommend_allocation, mRecommendAllocationList);
        // Adds 12dp of padding on the left and right of the list only.
        mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), 0, DpPxUtil.dp2px(mActivity, 12), 0);
        mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommon.setAdapter(mRecommendAllocationAdapter);

        //默认第一页0
        pageNo = 0;
        // Both callbacks share pageNo with getData and finishRefresh, which read it when the reply
        // comes back.
        mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request so that getData sends the new page; the failure paths
                // lower it again.
                pageNo = pageNo + 1;
                //请求网络
                getData();
            }
        });

/*item项的点击事件*/
        mRecommendAllocationAdapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivity(new Intent(mActivity, AllocationDetailActivity.class)
                        .putExtra("Id", mRecommendAllocationList.get(position).getId())));
    }

    /**
     * Only the first load shows the loading indicator; refresh and load-more gestures use the
     * layout's own animation.
     */
    private void initData() {
        showLoading();
        getData();
    }

    /*获取列表数据*/
    public void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("groupId", mGroupId);
        stringMap.put("pageNo", String.valueOf(pageNo));
        stringMap.put("pageSize", String.valueOf(pageSize));
        // The sign covers groupId, pageNo and pageSize ordered by key, and is added last so it
        // does not cover itself.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));

        OkGo.post("https://api.shop.example/commonFront/quantum/queryGroupIncomeStatistics.do")
                .params(stringMap)
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // Called before pageNo is lowered, so a failed load-more still ends the
                        // load-more animation rather than the refresh one.
                        finishRefresh();
                        // Example: load-more moves pageNo from 1 to 2 and the request fails, so
                        // pageNo goes back to 1 and the next load-more asks for page 2 again.
                        if (pageNo > 0) {
                            pageNo = pageNo - 1;
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();
                            RecommendAllocationEntity recommendAllocation = new Gson().fromJson(result, RecommendAllocationEntity.class);
                            if (recommendAllocation.getCode().equals("000000")) {
                                /*展示数据*/
                                if (recommendAllocation.getData().getList() != null &&
                                        recommendAllocation.getData().getList().size() > 0) {
                                    // A non-empty first page replaces the old rows and switches
                                    // load-more back on, which an earlier empty page may have
                                    // switched off.
                                    if (pageNo == 0) {
                                        mRecommendAllocationList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mRecommendAllocationList.addAll(recommendAllocation.getData().getList());
                                } else {
                                    if (pageNo == 0) {
                                        mRecommendAllocationList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                            mTvRecord.setText("您还没有相关推荐收益分配方案！");
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    // Any empty page switches load-more off. For example, an empty
                                    // page 3 stops further load-more until a refresh brings back a
                                    // non-empty page 0.
                                    mTrlCommon.setEnableLoadmore(false);
                                }

                                mRecommendAllocationAdapter.notifyDataSetChanged();
                            } else {
                                // A non-success code lowers the page the same way a network error
                                // does.
                                if (pageNo > 0) {
                                    pageNo = pageNo - 1;
                                }
                                if (!recommendAllocation.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(recommendAllocation.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Chooses the animation by the current pageNo, which is why onError calls it before lowering
     * the page.
     */
    private void finishRefresh() {
        if (pageNo == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }
}
