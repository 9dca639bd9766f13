/*
 * Shows a pageable list of application records for the auroraCode stored under the preference key
 * "no", and opens InvoiceDetailActivity with the tapped record's orderNo. onCreateView binds the
 * views, sets the layout manager, sends the first page request, builds the adapter over
 * dtoListBeans and then wires the listeners. setListener has to follow setData because it
 * registers on recordAdapter. currentPage is the shared paging state: refresh sets it to 0 and
 * load-more adds one, while a failed request steps it back unless it is already 0.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.ApplyRecordBean;
import com.quatetix.mysystem.center.invoice.activity.InvoiceDetailActivity;
import com.quatetix.mysystem.center.invoice.adapter.ApplyRecordAdapter;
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
 * 申请记录页面
 */
public class ApplyRecordFragment extends BaseFragment {
    @BindView(R.id.rv_refresh_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.trl_refresh_list)
    TwinklingRefreshLayout mRefreshLayout;
    private Unbinder mUnbinder;
    /**
     * Zero-based page index, sent as pageNo; it starts at 0 and never drops below 0, because each
     * rollback checks currentPage > 0 first.
     */
    private int currentPage;
    private ApplyRecordAdapter recordAdapter;
    /**
     * Backing list handed to ApplyRecordAdapter in setData; replies clear or extend it, and item
     * clicks index into it by position.
     */
    private List<ApplyRecordBean.DataBean.InvoiceRecordDTOListBean> dtoListBeans = new ArrayList<>();

    public static ApplyRecordFragment getInstance() {
        ApplyRecordFragment applyRecordFragment = new ApplyRecordFragment();
        return applyRecordFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Runs before setData, so recordAdapter is still null at this point; the reply handler
        // reads recordAdapter, so no response may be handled before setData below has run.
        initData();
        setData();
        setListener();
        return view;
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Back to the first page, so the reply clears the list instead of appending to it.
                currentPage = 0;
                initData();
                // Called right after the request is queued, so the refresh indicator stops before
                // the reply arrives.
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advance first so initData requests the next page; a failed reply undoes this
                // step, e.g. from 1 a load-more asks for 2 and a failure returns it to 1.
                currentPage++;
                initData();
            }
        });
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null orderNo is passed as an empty string, so the extra always holds a String.
                startActivity(
                        new Intent(getActivity(), InvoiceDetailActivity.class)
                                .putExtra("orderNo", dtoListBeans.get(position).getOrderNo() == null ? "" : dtoListBeans.get(position).getOrderNo())
                );
            }
        });
    }

    private void setData() {
        recordAdapter = new ApplyRecordAdapter(R.layout.apply_record_item, dtoListBeans);
        mRecyclerView.setAdapter(recordAdapter);
    }

    private void initData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("pageNo", currentPage + "");
        stringMap.put("pageSize", "10");
        // The sign is computed from auroraCode, pageNo and pageSize through
        // ToolUtils.sortValueByKey and encrypt32, and it must be put in last; adding it earlier
        // would feed the sign into its own input.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.aurora.example/commonFront/invoice/queryInvoiceRecordList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            ApplyRecordBean applyRecordBean = new Gson().fromJson(s, ApplyRecordBean.class);
                            if (applyRecordBean.getCode().equals("000000")) {
                                // Page 0 replaces the current rows, and any higher page appends to
                                // them.
                                if (currentPage == 0) {
                                    dtoListBeans.clear();
                                }
                                // A null data object or a null list throws here and lands in the
                                // catch below, which rolls the page back.
                                dtoListBeans.addAll(applyRecordBean.getData().getInvoiceRecordDTOList());
                                recordAdapter.notifyDataSetChanged();
                            } else {
                                // Undo the load-more step so the next attempt asks for the same
                                // page again, e.g. 3 goes back to 2.
                                if (currentPage > 0) currentPage--;
                                showMessage("");
                            }
                        } catch (Exception e) {
                            if (currentPage > 0) currentPage--;
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (currentPage > 0) currentPage--;
                        dismissLoading();
                    }
                });
        // Runs as soon as the request is sent, not when it completes.
        mRefreshLayout.finishLoadmore();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone.
        mUnbinder.unbind();
    }
}
