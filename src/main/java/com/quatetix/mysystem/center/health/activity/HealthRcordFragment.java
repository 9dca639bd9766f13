/*
 * Shows one of two paged lists of payroll records, chosen by the type argument. Type 0 queries
 * group payroll entries by the account id, and any other type queries invite payroll entries by
 * memberNo. initView picks the URL, list and adapter once. Pull-to-refresh resets the page to 0
 * and load-more advances it, and both then call getData, which posts a signed request and merges
 * the reply into the list the adapter was given. mPageNumber is shared by the listeners, getData's
 * callbacks and finishRefresh. It decides whether a reply replaces or appends, and which spinner
 * to stop.
 */
package com.quatetix.mysystem.center.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.health.adapter.HealthIssueAdapter;
import com.quatetix.mysystem.center.health.adapter.HealthSaleRcordAdapter;
import com.quatetix.mysystem.center.health.model.ReleaseRecordEntity;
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

public class HealthRcordFragment extends BaseFragment {

    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private Unbinder unbinder;

    /**
     * Zero-based page index sent as pageNo; page 0 means a reply replaces the list instead of
     * appending to it.
     */
    private int mPageNumber = 0;
    /**
     * 0 selects the group payroll list and any other value the invite payroll list; read from the
     * arguments in onCreate.
     */
    private int mType;
    private String mAccountId;
    private String mUrl;

    /**
     * Only one of the two list/adapter pairs is created, depending on mType; the other pair stays
     * null.
     */
    private HealthIssueAdapter mHealthIssueAdapter;
    private List<ReleaseRecordEntity.DataBean.GroupPayrollDTOListBean> mHealthIssueList;

    private HealthSaleRcordAdapter mHealthSaleRcordAdapter;
    private List<ReleaseRecordEntity.DataBean.InvitePayrollDTOList> mInvitePayrollList;

    /**
     * Packs the account id and type into the arguments bundle, which onCreate reads back, so they
     * survive the fragment being recreated.
     */
    public static HealthRcordFragment getInstance(String accountId, int type) {
        HealthRcordFragment healthRcordFragment = new HealthRcordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        bundle.putInt("type", type);
        healthRcordFragment.setArguments(bundle);
        return healthRcordFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment is built through getInstance.
        mAccountId = getArguments().getString("accountId");
        mType = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        try {
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            // The adapter keeps this same list instance, so later clear and addAll calls followed
            // by notifyDataSetChanged update the view without setting a new adapter.
            if (mType == 0) {
                mUrl = "https://api.example/commonFront/quantum/queryGroupPayrollList.do";
                mHealthIssueList = new ArrayList<>();
                mHealthIssueAdapter = new HealthIssueAdapter(R.layout.item_health_issue, mHealthIssueList);
                mRvCommon.setAdapter(mHealthIssueAdapter);
            } else {
                mUrl = "https://api.example/commonFront/quantum/queryInvitePayrollList.do";
                mInvitePayrollList = new ArrayList<>();
                mHealthSaleRcordAdapter = new HealthSaleRcordAdapter(R.layout.item_health_issue, mInvitePayrollList);
                mRvCommon.setAdapter(mHealthSaleRcordAdapter);
            }

            mRvCommon.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2,
                    getColorCompat(R.color.floralwhite)));

            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Refresh always restarts at page 0, so its reply replaces the list.
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // Advances first so getData asks for the next page, e.g. from 0 to pageNo 1;
                    // onError steps it back if that request fails.
                    mPageNumber = mPageNumber + 1;
                    getData();
                }
            });
            // Load-more stays off until a first page comes back with entries, so an empty list
            // cannot page.
            mTrlCommon.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // The loading indicator is dismissed in both getData callbacks.
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        if (mType == 0) {
            stringMap.put("groupId", mAccountId);
        } else {
            // For non-zero types the request is keyed by memberNo rather than the account id
            // passed in.
            stringMap.put("auroraCode", memberNo);
        }
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", "10");
        // The sign is computed from all other parameters, sorted by key, before it is added
        // itself, so it must stay the last put; a parameter added after it would not be covered.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post(mUrl)    // 请求方式和请求url
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // ButterKnife nulls the bound views on unbind, so a reply arriving after
                        // onDestroyView skips stopping the spinner.
                        if (mTrlCommon != null) {
                            // finishRefresh runs before the page is decremented, so it still sees
                            // the failed page and stops the matching spinner.
                            finishRefresh();
                        }
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; a failed page 2 leaves mPageNumber at 1.
                        if (mPageNumber > 0) {
                            mPageNumber = mPageNumber - 1;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();
                            ReleaseRecordEntity releaseRecord = new Gson().fromJson(s, ReleaseRecordEntity.class);
                            // A code other than "000000" takes the else branch and shows the
                            // server message; a null code or data throws and is swallowed by the
                            // catch below.
                            if (releaseRecord.getCode().equals("000000")) {
                                if (mType == 0) {
                                    if (releaseRecord.getData().getGroupPayrollDTOList() != null && releaseRecord.getData().getGroupPayrollDTOList().size() > 0) {
                                        // First page: drop the old entries and allow load-more,
                                        // since more pages may follow.
                                        if (mPageNumber == 0) {
                                            mHealthIssueList.clear();
                                            mTrlCommon.setEnableLoadmore(true);
                                        }
                                        if (mLlEmpty.getVisibility() == View.VISIBLE) mLlEmpty.setVisibility(View.GONE);
                                        mHealthIssueList.addAll(releaseRecord.getData().getGroupPayrollDTOList());
                                    } else {
                                        // An empty first page clears the list and shows the empty
                                        // view, while an empty later page only reports that
                                        // nothing more exists; either way load-more is turned off.
                                        if (mPageNumber == 0) {
                                            mHealthIssueList.clear();
                                            if (mLlEmpty.getVisibility() == View.GONE) mLlEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                    mHealthIssueAdapter.notifyDataSetChanged();
                                } else {
                                    if (releaseRecord.getData().getInvitePayrollDTOList() != null && releaseRecord.getData().getInvitePayrollDTOList().size() > 0) {
                                        if (mPageNumber == 0) {
                                            mInvitePayrollList.clear();
                                            mTrlCommon.setEnableLoadmore(true);
                                        }
                                        if (mLlEmpty.getVisibility() == View.VISIBLE) mLlEmpty.setVisibility(View.GONE);
                                        mInvitePayrollList.addAll(releaseRecord.getData().getInvitePayrollDTOList());
                                    } else {
                                        if (mPageNumber == 0) {
                                            mInvitePayrollList.clear();
                                            if (mLlEmpty.getVisibility() == View.GONE) mLlEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                    mHealthSaleRcordAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Messages containing this phrase are not shown as a toast.
                                if(!releaseRecord.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(releaseRecord.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stops the pull-down animation for page 0 and the load-more animation for later pages,
     * matching what started the request.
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
        // Releases the bound views; later callbacks then find them null.
        unbinder.unbind();
    }
}
