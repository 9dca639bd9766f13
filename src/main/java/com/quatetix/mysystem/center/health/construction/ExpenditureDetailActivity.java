/*
 * Shows a paged list of subsidy balance items, fetched ten at a time with a signed POST.
 * Pull-to-refresh resets pageNo to 0 and load-more increments it, and both then make the same
 * getData call. Each reply is copied into mHealthEarningList, which the adapter holds by
 * reference, so notifyDataSetChanged alone redraws the list. pageNo is inherited from the base
 * activity and decides both whether a reply replaces or extends the list and, in finishRefresh,
 * which spinner to stop.
 */
package com.quatetix.mysystem.center.health.construction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.adapter.ExpenditureDetailAdapter;
import com.quatetix.mysystem.center.health.model.SubsidyBalanceEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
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

public class ExpenditureDetailActivity extends AppBaseActivity {

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    private ExpenditureDetailAdapter mExpenditureDetailAdapter;
    private String mUrl;
    /**
     * Handed to the adapter at construction, so it must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<SubsidyBalanceEntity.DataBean.BalanceItemDTOListBean> mHealthEarningList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        initView();
        initData();
    }

    private void initView() {
        mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), 0, DpPxUtil.dp2px(mActivity, 12), 0);
        mRvCommon.setBackgroundColor(getColorCompat(R.color.white));
        mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommon.setNestedScrollingEnabled(false);
        mRvCommon.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));
        setTitle("支出明细");
        mUrl = "https://api.example/commonFront/erect/queryBalanceItem.do";
        mHealthEarningList = new ArrayList<>();
        mExpenditureDetailAdapter = new ExpenditureDetailAdapter(1, R.layout.item_health_earning, mHealthEarningList);
        mRvCommon.setAdapter(mExpenditureDetailAdapter);
        // Starting at page 0 makes the first reply replace the list rather than append to it.
        pageNo = 0;
        mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; onError rolls it back so the next load-more asks
                // for the same page again.
                pageNo++;
                getData();
            }
        });
    }

    private void initData() {
        // Only the first load shows the blocking loader; refresh and load-more rely on the
        // layout's own indicators.
        showLoading();
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "10");
        // Added last so the sign covers auroraCode, pageNo and pageSize.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.<String>post(mUrl)
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        finishRefresh();
                        // finishRefresh has already run with the failed page number, so it stops
                        // the load-more spinner rather than the refresh one. Example: going from
                        // page 0 to page 1 fails, pageNo returns to 0, and the next load-more
                        // requests page 1 again. It never goes below 0.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();
                            SubsidyBalanceEntity subsidyBalance = new Gson().fromJson(s, SubsidyBalanceEntity.class);
                            if (subsidyBalance.getCode().equals("000000")) {
                                if (subsidyBalance.getData().getBalanceItemDTOList() != null && subsidyBalance.getData().getBalanceItemDTOList().size() > 0) {
                                    // Page 0 replaces the whole list and turns load-more back on,
                                    // since an earlier empty reply may have turned it off.
                                    if (pageNo == 0) {
                                        mHealthEarningList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mHealthEarningList.addAll(subsidyBalance.getData().getBalanceItemDTOList());
                                } else {
                                    // An empty or null item list on page 0 clears the list and
                                    // shows the empty view; on a later page it only reports that
                                    // there is no more data. In both cases load-more stays off
                                    // until a refresh returns items.
                                    if (pageNo == 0) {
                                        mHealthEarningList.clear();
                                        showMessage("暂无数据");
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlCommon.setEnableLoadmore(false);
                                }
                                // Called in both branches so that clearing the list on an empty
                                // first page is also drawn.
                                mExpenditureDetailAdapter.notifyDataSetChanged();
                            } else {
                                // A "request in progress" reply is not shown to the user
                                if (subsidyBalance.getMsg().contains("请求中,请稍候重试")) {
                                    return;
                                }
                                showShortToast(subsidyBalance.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Picks the spinner to stop from pageNo: 0 means the first load or a pull-to-refresh, and
     * anything above 0 means load-more.
     */
    private void finishRefresh() {
        if (pageNo == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }
}
