/*
 * One paged tab of the account log. It reads type and state from its arguments, picks the endpoint
 * by type and posts signed page requests with editType PLUS for income or LESS for spending.
 * Results fill a list that the adapter shares. Page 0 replaces the list and reveals load-more;
 * later pages append. An empty first page shows the empty view, and an empty later page turns
 * load-more off.
 */
package com.quatetix.mysystem.center.implantation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.implantation.semi.SemiFinishedAccountEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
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

public class IncomeSpendDetailFragment extends BaseFragment {
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    /**
     * Type selects the endpoint and the row layout logic; state selects PLUS or LESS and the sign
     * shown.
     */
    private int mType, mState;
    private Unbinder mUnbinder;
    private String mUrl;
    private List<SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean> mQueryOrderList;
    private IncomeSpendDetailAdapter mIncomeSpendDetailAdapter;
    /**
     * Zero-based page index sent as pageNo; refresh resets it, load-more increments it before the
     * request.
     */
    private int mPageNumber = 0;

    /**
     * Arguments are used so type and state survive the fragment being recreated by the system.
     */
    public static IncomeSpendDetailFragment getInstance(int type, int state) {
        IncomeSpendDetailFragment incomeSpendDetailFragment = new IncomeSpendDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        bundle.putInt("State", state);
        incomeSpendDetailFragment.setArguments(bundle);
        return incomeSpendDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("Type");
        mState = getArguments().getInt("State");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // A type other than 0 or 1 leaves mUrl null.
        if (mType == 0) {
            mUrl = "https://api.member-portal.example/commonFront/repay/queryHalfFinishedOrderList.do";
        } else if (mType == 1) {
            mUrl = "https://api.member-portal.example/commonFront/repay/querySubsidiesAccountItem.do";
        }
        initView();
        return view;
    }

    private void initView() {
        try {
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            // Nested scrolling is off, so the list scrolls with its enclosing refresh layout
            // instead of on its own.
            mRvCommon.setNestedScrollingEnabled(false);
            // The adapter holds this same list object; later code changes it in place and calls
            // notifyDataSetChanged, so it must never be reassigned.
            mQueryOrderList = new ArrayList<>();
            mIncomeSpendDetailAdapter = new IncomeSpendDetailAdapter(mType, mState, R.layout.item_semi_finished_account, mQueryOrderList);
            mRvCommon.setAdapter(mIncomeSpendDetailAdapter);
            mRvCommon.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));

            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    mPageNumber++;
                    getData();
                }
            });
            // Load-more stays off until a first page with entries arrives, so an empty account
            // cannot request page 1.
            mTrlCommon.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // The loading dialog is shown only on this path; pull-to-refresh and load-more rely on the
        // refresh layout's own indicator.
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        // State 0 asks for PLUS entries and any other state for LESS entries, matching the sign
        // the adapter draws.
        stringMap.put("editType", mState == 0 ? "PLUS" : "LESS");
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", "20");
        // The sign is computed over the four entries before "sign" is added, so it does not cover
        // itself.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post(mUrl).params(stringMap).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                // The null check covers a reply arriving after onDestroyView has unbound the
                // views.
                if (mTrlCommon != null) {
                    finishRefresh();
                }
                // The page is rolled back on failure so the next load-more asks for the same page
                // again. For example, a failed page 3 leaves mPageNumber at 2.
                if (mPageNumber > 0) {
                    mPageNumber--;
                }
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    dismissLoading();
                    // finishRefresh runs before any change to mPageNumber here, so it closes the
                    // indicator that started this request.
                    finishRefresh();
                    SemiFinishedAccountEntity semiFinishedAccountEntity = new Gson().fromJson(result, SemiFinishedAccountEntity.class);
                    if (semiFinishedAccountEntity.getCode().equals("000000")) {
                        if (semiFinishedAccountEntity.getData() != null && semiFinishedAccountEntity.getData().getFinishedOrderDTOList() != null && semiFinishedAccountEntity.getData().getFinishedOrderDTOList().size() > 0) {
                            // A non-empty page 0 clears old rows first and enables load-more from
                            // then on.
                            if (mPageNumber == 0) {
                                mQueryOrderList.clear();
                                mTrlCommon.setEnableLoadmore(true);
                            }
                            if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                mLlEmpty.setVisibility(View.GONE);
                            }
                            mQueryOrderList.addAll(semiFinishedAccountEntity.getData().getFinishedOrderDTOList());
                        } else {
                            // An empty page 0 empties the list and shows the empty-state text; an
                            // empty later page means the end was reached.
                            if (mPageNumber == 0) {
                                mQueryOrderList.clear();
                                if (mLlEmpty.getVisibility() == View.GONE) {
                                    mLlEmpty.setVisibility(View.VISIBLE);
                                    mTvRecord.setText("您还没有相关的账户日志！");
                                }
                            } else {
                                showMessage("暂无更多数据");
                                mTrlCommon.setEnableLoadmore(false);
                            }
                        }
                        // Runs for empty and non-empty pages, so a cleared list is also redrawn.
                        mIncomeSpendDetailAdapter.notifyDataSetChanged();
                    } else {
                        // Error messages containing this busy, retry-later text are not shown; all
                        // other server messages are shown as a toast.
                        if (!semiFinishedAccountEntity.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(semiFinishedAccountEntity.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Page 0 came from a refresh and later pages from load-more, so the page number picks which
     * indicator to stop.
     */
    private void finishRefresh() {
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are released here because the fragment itself can outlive its view.
        mUnbinder.unbind();
    }
}
