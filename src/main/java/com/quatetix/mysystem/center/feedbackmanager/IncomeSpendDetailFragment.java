/*
 * Shows one paged list of profit records inside a pull-to-refresh layout: income when the state
 * argument is 0, outgoing otherwise. getInstance stores the state in the arguments, onCreate reads
 * it back, onCreateView binds views and sets up the list, and loadData starts the first fetch.
 * getData posts a signed request for the current page. Its callback fills the shared mProfitList
 * that the adapter renders, and steps mPageNumber back when a page fails. Refresh resets the page
 * to 0 and load-more advances it; load-more is switched on only once a first page holds records.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.annotation.SuppressLint;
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
import com.quatetix.mysystem.center.health.adapter.FeedbackReturnDetailAdapter;
import com.quatetix.mysystem.center.implantation.entity.FeedbackReturnEntity;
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

public class IncomeSpendDetailFragment extends BaseFragment {

    private FeedbackReturnDetailAdapter mFeedbackReturnDetailAdapter;
    /**
     * Backing list handed to the adapter. It is cleared and appended in place, so the adapter
     * keeps the same list and only needs notifyDataSetChanged.
     */
    private List<FeedbackReturnEntity.DataBean.ProfitDTOListBean> mProfitList;

    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private Unbinder mUnbinder;
    /**
     * 0 asks for income entries and any other value for outgoing ones; the value is also passed to
     * the adapter.
     */
    private int mState;
    /**
     * Zero-based page index sent as pageNo; 0 marks a refresh and anything higher a load-more.
     */
    private int mPageNumber = 0;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    private String mUrl;

    public static IncomeSpendDetailFragment getInstance(int state) {
        IncomeSpendDetailFragment incomeSpendDetailFragment = new IncomeSpendDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        incomeSpendDetailFragment.setArguments(bundle);
        return incomeSpendDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than a constructor, so the value survives if the system
        // recreates the fragment.
        mState = getArguments().getInt("State");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mUrl = "https://api.shop.example/commonFront/repay/queryProfitList.do";
        initView();
        return view;
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        try {
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            // The list does not pass nested scroll events up to its parents.
            mRvCommon.setNestedScrollingEnabled(false);
            mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), 0, DpPxUtil.dp2px(mActivity, 12), 0);
            mProfitList = new ArrayList<>();
            mFeedbackReturnDetailAdapter = new FeedbackReturnDetailAdapter(mState, R.layout.item_health_earning, mProfitList);
            mRvCommon.setAdapter(mFeedbackReturnDetailAdapter);
            mRvCommon.setBackgroundColor(getColorCompat(R.color.white));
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
                    // Advanced before the request. getData's callbacks step it back if this page
                    // fails, so the next load-more asks for the same page again.
                    mPageNumber++;
                    getData();
                }
            });
            // Starts off; it is turned on only when page 0 comes back with records.
            mTrlCommon.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading indicator that both callbacks in getData dismiss.
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("editType", mState == 0 ? "PLUS" : "LESS");
        // The member code, editType and paging are all placed before sign, so the signature is
        // computed over exactly these four entries.
        map.put("pageNo", String.valueOf(mPageNumber));
        map.put("pageSize", "20");
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.post(mUrl).params(map).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                if (mTrlCommon != null) {
                    // Ends the spinner for the current page before mPageNumber is stepped back. A
                    // failed load-more of page 2 therefore finishes load-more rather than refresh,
                    // and the page then returns to 1.
                    finishRefresh();
                }
                if (mPageNumber > 0) {
                    mPageNumber--;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    finishRefresh();
                    Gson gson = new Gson();
                    FeedbackReturnEntity feedbackReturnEntity = gson.fromJson(s, FeedbackReturnEntity.class);
                    if (feedbackReturnEntity.getCode().equals("000000")) {
                        if (feedbackReturnEntity.getData().getProfitDTOList() != null && feedbackReturnEntity.getData().getProfitDTOList().size() > 0) {
                            // Example: a refresh returns 20 records, so the list is replaced and
                            // load-more is enabled; a later page 1 with 20 more is appended,
                            // giving 40.
                            if (mPageNumber == 0) {
                                mProfitList.clear();
                                mTrlCommon.setEnableLoadmore(true);
                            }
                            mProfitList.addAll(feedbackReturnEntity.getData().getProfitDTOList());
                        } else {
                            // An empty or missing list on page 0 empties the screen. On a later
                            // page it keeps what is shown and only reports there is nothing more.
                            // Either way, load-more is turned off.
                            if (mPageNumber == 0) {
                                mProfitList.clear();
                                showMessage("暂无数据");
                            } else {
                                showMessage("暂无更多数据");
                            }
                            mTrlCommon.setEnableLoadmore(false);
                        }
                        mFeedbackReturnDetailAdapter.notifyDataSetChanged();
                    } else {
                        // A page the server rejected is undone as in onError, so it can be
                        // requested again.
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                        // Messages containing this text are not toasted; every other failure
                        // message is.
                        if (!feedbackReturnEntity.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(feedbackReturnEntity.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void finishRefresh() {
        // Chooses which indicator to stop from the page index: 0 ends the pull-down refresh, and
        // any other value ends load-more.
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings created in onCreateView once the view is gone.
        mUnbinder.unbind();
    }


}
