/*
 * Shows a paged, pull-to-refresh list of supply-side audit entries, filtered by a search term, an
 * industry id and an approval status that come from the fragment arguments or are replaced later
 * through setType. A pull-down resets mPageNumber to 0 and a pull-up increments it; both then call
 * getData, which posts the filters, the page number and a sign to the server. On success, getData
 * either replaces or extends mAuditSupplyList, the list the adapter was built with. mPageNumber is
 * state shared by all of these steps: it decides which refresh animation ends, whether the list is
 * cleared, and it is rolled back on error. Tapping a row opens AuditSupplyDetailActivity with that
 * row's id and the current status.
 */
package com.quatetix.mysystem.center.audit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 供应侧审核列表
 */
public class AuditSupplyListFragment extends BaseFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.trl_refresh_list)
    TwinklingRefreshLayout mTrlRefreshList;
    @BindView(R.id.rv_refresh_list)
    RecyclerView mRvRefreshList;

    /**
     * Filled from the arguments in onCreate and sent unchanged with every request until setType
     * replaces them.
     */
    private String mParameterName;//检索参数
    private String mIndustryId;//行业ID
    private String mApproveStatus;//审核状态
    /**
     * Zero-based page sent as pageNo; 0 marks a fresh load that clears the list.
     */
    private int mPageNumber = 0;//页码
    /**
     * Handed to the adapter when it is built; getData clears and appends to this same list before
     * calling notifyDataSetChanged, and row clicks index into it by position.
     */
    private List<AuditSupplyListBean.DataBean.ResClusterPortListBean> mAuditSupplyList;
    private AuditSupplyListAdapter mAuditSupplyListAdapter;

    public static AuditSupplyListFragment getInstance(String parameterName, String industryId, String approveStatus) {
        AuditSupplyListFragment auditSupplyListFragment = new AuditSupplyListFragment();
        Bundle args = new Bundle();
        args.putString("parameterName", parameterName);
        args.putString("industryId", industryId);
        args.putString("approveStatus", approveStatus);
        auditSupplyListFragment.setArguments(args);
        return auditSupplyListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filters come only from the arguments, so the fragment must be created through
        // getInstance.
        mParameterName = getArguments().getString("parameterName");
        mIndustryId = getArguments().getString("industryId");
        mApproveStatus = getArguments().getString("approveStatus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mAuditSupplyList = new ArrayList<>();
        mAuditSupplyListAdapter = new AuditSupplyListAdapter(getContext(), R.layout.item_audit_supply_list, mAuditSupplyList, mApproveStatus);
        mAuditSupplyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads mAuditSupplyList rather than the adapter argument, so position must still
                // match the list contents at click time.
                startActivity(new Intent(mActivity, AuditSupplyDetailActivity.class)
                        .putExtra("resClusterId", mAuditSupplyList.get(position).getId())
                        .putExtra("approveStatus",mApproveStatus));
            }
        });
        mRvRefreshList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvRefreshList.setAdapter(mAuditSupplyListAdapter);
        mTrlRefreshList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarts at page 0, so that a successful reply clears the list and enables load
                // more again.
                mPageNumber = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request is sent; onError undoes it, so a failed page is
                // asked for again. Example: page 2 fails, the page goes back to 1, and the next
                // pull-up requests 2 again.
                mPageNumber++;
                getData();
            }
        });
        // Load more stays off until a page-0 request succeeds, so no page above 0 is requested
        // before the first page has arrived.
        mTrlRefreshList.setEnableLoadmore(false);
    }

    /**
     * Left empty, so nothing here starts a request; the list fills on a pull-down or through
     * setType.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Builds the request from the current filters and mPageNumber with a fixed page size of 20;
     * onSuccess merges the reply into mAuditSupplyList.
     */
    public void getData() {
        Map<String, String> params = new HashMap<>();
        // Uses the value stored under the preference key "no", or an empty string when nothing is
        // saved.
        params.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        params.put("parameterName", mParameterName);
        params.put("industryId", mIndustryId);
        params.put("approveStatus", mApproveStatus);
        params.put("pageNo", String.valueOf(mPageNumber));
        params.put("pageSize", "20");
        // Put last so the sign is computed over the six entries above; any new parameter must be
        // added before this line to be covered.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.post("http://api.example/commonFront/supply_side/querySupplySideList.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The view may already be destroyed when the callback fires, so the layout
                        // is checked before its animation is finished.
                        if (mTrlRefreshList != null) {
                            finishRefresh();
                        }
                        // Runs after finishRefresh, which still needs the failed page number to
                        // choose finishLoadmore over finishRefreshing; page 0 is never
                        // decremented.
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Ends the spinner before parsing, so it stops even when parsing
                            // throws into the catch below.
                            finishRefresh();
                            AuditSupplyListBean auditSupplyList = new Gson().fromJson(s, AuditSupplyListBean.class);
                            // Only code "000000" updates the list; any other code shows the
                            // server's msg and leaves the list alone.
                            if (auditSupplyList.getCode().equals("000000")) {
                                // A page-0 reply replaces the list instead of extending it, and it
                                // enables load more for the pages that follow.
                                if (mPageNumber == 0) {
                                    mAuditSupplyList.clear();
                                    mTrlRefreshList.setEnableLoadmore(true);
                                }
                                // A missing or empty page means there is nothing more to load: the
                                // toast tells "no data yet" (page 0) apart from "finished loading"
                                // (later pages), and load more is switched off in both cases.
                                if (auditSupplyList.getData().getResClusterPortList() != null && auditSupplyList.getData().getResClusterPortList().size() > 0) {
                                    mAuditSupplyList.addAll(auditSupplyList.getData().getResClusterPortList());
                                } else {
                                    if (mPageNumber == 0) {
                                        showMessage("暂无数据");
                                    } else {
                                        showMessage("加载完毕");
                                    }
                                    mTrlRefreshList.setEnableLoadmore(false);
                                }
                                mAuditSupplyListAdapter.notifyDataSetChanged();
                            } else {
                                showMessage(auditSupplyList.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse failures and a missing data object end here and are only
                            // printed; no message is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces all three filters and requests again from page 0.
     */
    public void setType(String parameterName, String industryId, String approveStatus) {
        // The list is not cleared here; the page-0 reply clears it, so the old rows stay visible
        // until that reply arrives.
        mParameterName = parameterName;
        mIndustryId = industryId;
        mApproveStatus = approveStatus;
        mPageNumber = 0;
        getData();
    }

    private void finishRefresh() {
        // Chooses the animation by page: page 0 comes from a pull-down or setType, and higher
        // pages come from load more. Example: a failed request for page 1 ends the load-more
        // footer, not the header.
        if (mPageNumber == 0) {
            mTrlRefreshList.finishRefreshing();
        } else {
            mTrlRefreshList.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so a network callback that arrives later sees mTrlRefreshList as
        // null.
        mUnbinder.unbind();
    }
}
