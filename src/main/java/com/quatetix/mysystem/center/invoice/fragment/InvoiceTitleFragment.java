/*
 * Lists the invoice titles saved for the auroraCode stored under the preference key "no", and lets
 * a child view in each row open AddInvoiceActivity with that row's id and invoiceType.
 * onCreateView only binds views, sets the layout manager, builds the adapter over dtoListBeans and
 * wires the listeners. The request itself is sent from onStart, which runs after the view exists,
 * so the list reloads each time the fragment starts again, for example on return from
 * AddInvoiceActivity. Each successful reply replaces the whole list, and mLayout and mRecyclerView
 * are swapped so that only one of them shows.
 */
package com.quatetix.mysystem.center.invoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.InvoiceTitleBean;
import com.quatetix.mysystem.center.invoice.activity.AddInvoiceActivity;
import com.quatetix.mysystem.center.invoice.adapter.InvoiceTitleAdapter;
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
 * 发票抬头页面
 */
public class InvoiceTitleFragment extends BaseFragment {
    @BindView(R.id.rv_refresh_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.trl_refresh_list)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Shown instead of the list when the reply is empty, the request fails or the code is not
     * "000000".
     */
    @BindView(R.id.rl_no)
    RelativeLayout mLayout;
    private Unbinder mUnbinder;
    private InvoiceTitleAdapter titleAdapter;
    /**
     * Backing list for titleAdapter; each success-code reply clears it before refilling, and child
     * clicks read rows from it by position.
     */
    private List<InvoiceTitleBean.DataBean.InvoiceInfoDTOListBean> dtoListBeans = new ArrayList<>();

    public static InvoiceTitleFragment getInstance() {
        InvoiceTitleFragment titleFragment = new InvoiceTitleFragment();
        return titleFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters of the root tag are not resolved
        // against a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_refresh_list, null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        setData();
        setListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here instead of in onCreateView refreshes the list every time the fragment
        // returns to the started state.
        initData();
    }

    private void setListener() {
        titleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The fixed "01" is passed unchanged, along with the tapped row's id and
                // invoiceType.
                startActivity(new Intent(
                        getActivity(),
                        AddInvoiceActivity.class)
                        .putExtra("type", "01")
                        .putExtra("id", dtoListBeans.get(position).getId())
                        .putExtra("invoiceType",dtoListBeans.get(position).getInvoiceType())
                );
            }
        });
        // Only pull-to-refresh is offered; the request sends no page parameters.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clearing first empties the screen while the new request runs; finishRefreshing
                // below then stops the indicator without waiting for the reply.
                dtoListBeans.clear();
                titleAdapter.notifyDataSetChanged();
                initData();
                mRefreshLayout.finishRefreshing();
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void setData() {
        titleAdapter = new InvoiceTitleAdapter(R.layout.invoice_title_item, dtoListBeans);
        mRecyclerView.setAdapter(titleAdapter);
    }

    private void initData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        // The sign covers only auroraCode; it is built through ToolUtils.sortValueByKey and
        // encrypt32 before sign itself is put in the map.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.aurora.example/commonFront/invoice/queryInvoiceInfoList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            InvoiceTitleBean titleBean = new Gson().fromJson(s, InvoiceTitleBean.class);
                            if (titleBean.getCode().equals("000000")) {
                                // Cleared on every success code, so an empty reply leaves no stale
                                // rows behind the empty view.
                                dtoListBeans.clear();
                                // Null data, a null list and an empty list are all treated as
                                // having no titles.
                                if (titleBean.getData() != null &&
                                        titleBean.getData().getInvoiceInfoDTOList() != null &&
                                        titleBean.getData().getInvoiceInfoDTOList().size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    dtoListBeans.addAll(titleBean.getData().getInvoiceInfoDTOList());
                                    titleAdapter.notifyDataSetChanged();
                                    mLayout.setVisibility(View.GONE);
                                } else {
                                    mLayout.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-success code shows the empty view rather than a message.
                                mLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // A parse failure or a null code only logs, and both views stay as
                            // they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // Unbinding in onDestroyView sets these fields to null, so a reply that
                        // arrives after the view is gone must stop here.
                        if (mLayout == null || mRecyclerView == null) {
                            return;
                        }
                        mLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
