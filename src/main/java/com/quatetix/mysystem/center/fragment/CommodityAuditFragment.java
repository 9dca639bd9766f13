/*
 * Shows a paged list of commodity audit records for one status and audit value, fetched by GET
 * with 10 items per page. onCreateView reads the arguments that newInstance stored, builds the
 * list and adapter, and registers the listeners. Refresh, onStart and getSearchContent reload from
 * page 1, while load-more moves to the next page. Every path goes through initData. Its callback
 * replaces the shared objBeans list on page 1 or appends to it on later pages, and on failure it
 * steps the page back. Tapping a row opens the detail screen with that row's id, creation time and
 * thumbnail address.
 */
package com.quatetix.mysystem.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.quatetix.mysystem.bean.CommodityAuditBean;
import com.quatetix.mysystem.center.activity.CommodityAuditDetailActivity;
import com.quatetix.mysystem.center.adapter.CommodityAuditListAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommodityAuditFragment extends BaseFragment {
    @BindView(R.id.rv_commodityAudit_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.trl_commodityAudit_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    private Unbinder unbinder;
    /**
     * The page number is 1-based and goes into the request path. Refresh, search and onStart reset
     * it to 1, load-more adds one, and onError takes that one back.
     */
    private int currentPage = 1;
    private CommodityAuditListAdapter auditListAdapter;
    /**
     * This list is handed to the adapter in setData and afterwards only cleared or appended in
     * place, so it must not be replaced with a new list.
     */
    private List<CommodityAuditBean.ObjBean> objBeans = new ArrayList<>();
    private int status;
    /**
     * These search filters are sent with every request. They are empty until getSearchContent sets
     * them, and they stay set until the next call.
     */
    private String productClassifyId = "";
    private String audit = "";
    private String title = "";

    /**
     * 实例化
     */
    public static CommodityAuditFragment newInstance(int type, String audit) {
        CommodityAuditFragment auditFragment = new CommodityAuditFragment();
        Bundle bundle = new Bundle();
        // The keys must match the ones read back in onCreateView.
        bundle.putInt("status", type);
        bundle.putString("audit",audit);
        auditFragment.setArguments(bundle);
        return auditFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_commodity_audit, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // The status falls back to 0 when no status argument was stored.
        status = bundle.getInt("status", 0);
        audit=bundle.getString("audit");
        // initView, setData and setListener must run in this order: the layout manager is set
        // first, then the adapter is created, and setListener registers its click listener on that
        // adapter. initData sends the request before setData runs, but the adapter is only touched
        // in the asynchronous callback.
        initView();
        initData();
        setData();
        setListener();
        return rootView;

    }

    private void setListener() {
        auditListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes objBeans directly because the adapter shows the same list.
                // A null id or creation time is sent as an empty string, and the thumbnail path is
                // appended to a fixed image host prefix.
                startActivity(new Intent(getActivity(), CommodityAuditDetailActivity.class)
                        .putExtra("status", status)
                        .putExtra("productId", objBeans.get(position).getId() == null ? "" : objBeans.get(position).getId())
                        .putExtra("createTime", objBeans.get(position).getCreateTime() == null ? "" : objBeans.get(position).getCreateTime())
                        .putExtra("picPath", "http://images.example" + objBeans.get(position).getThumbnail())
                );
            }
        });

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // If this request fails, onError subtracts one again. For example, a failing load
                // of page 3 leaves currentPage at 2, so the next load-more asks for page 3 again.
                currentPage = currentPage + 1;
                initData();
            }
        });
    }

    private void setData() {
        auditListAdapter = new CommodityAuditListAdapter(getActivity(), R.layout.commodityauit_item_layout, objBeans, status);
        mRecyclerView.setAdapter(auditListAdapter);
    }

    /**
     * Sets the class id and the search text as filters and reloads from page 1.
     */
    public void getSearchContent(String classId, String searchCon) {
        productClassifyId = classId;
        title = searchCon;
        currentPage = 1;
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 each time the fragment starts, e.g. after returning from the detail screen.
        currentPage = 1;
        initData();
    }

    /**
     * 请求数据
     */
    private void initData() {
        showLoading();
        // The page number and the fixed page size are put into the path. For page 3, "3/10/" is
        // appended to the base address.
        GetRequest request = OkGo.get(API.CommotityAudit + currentPage + "/10/");
        // onDestroyView cancels pending requests by this tag. memberNo comes from the stored
        // preference "no", or is an empty string if that preference is absent.
        request.tag("commodityAudit")
                .params("productClassId", productClassifyId)
                .params("title", title)
                .params("audit", audit)
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        // Both indicators are stopped whichever gesture started the request.
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                        // A parse failure is caught and printed, and the list stays as it was.
                        try {
                            CommodityAuditBean auditBean = new Gson().fromJson(s, CommodityAuditBean.class);
                            if (auditBean.isSuccess()) {
                                // Page 1 replaces the list; later pages are appended after the
                                // rows already shown.
                                if (currentPage == 1) {
                                    objBeans.clear();
                                }

                                objBeans.addAll(auditBean.getObj());
                                auditListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                        // Undoes the load-more increment so a retry asks for the same page; page 1
                        // is never lowered to 0.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still pending under the tag set in initData, then releases the bound
        // views.
        OkGo.getInstance().cancelTag("commodityAudit");
        if (unbinder != null)
            unbinder.unbind();
    }

}
