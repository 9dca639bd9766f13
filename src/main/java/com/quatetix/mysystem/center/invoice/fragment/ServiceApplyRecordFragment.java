/*
 * Shows the paged history of service-charge invoice applications and opens the detail screen for a
 * tapped record. Every resume and every pull-to-refresh reloads from page 0. Load-more fetches the
 * next page of 20 and appends it to invoiceListBeans, the list the adapter shows. initData
 * captures the page it asks for, so the reply uses that page to decide between replacing and
 * appending. Only a failure for the still-current page steps currentPage back.
 */
package com.quatetix.mysystem.center.invoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.invoice.activity.InvoiceRecordDetailActivity;
import com.quatetix.mysystem.center.invoice.adapter.ServiceApplyRecordAdapter;
import com.quatetix.mysystem.center.invoice.bean.ServiceChargeApplyRecordBean;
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

public class ServiceApplyRecordFragment extends BaseFragment {


    @BindView(R.id.rv_record_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.trl_record_fresh)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Zero-based page that initData will request. It is reset on each resume and refresh and
     * raised by load-more.
     */
    private int currentPage;

    private ServiceApplyRecordAdapter recordAdapter;

    public static ServiceApplyRecordFragment getInstance(){
        ServiceApplyRecordFragment applyRecordFragment = new ServiceApplyRecordFragment();
        return applyRecordFragment;

    }
    /**
     * Backs the adapter. It is cleared only when a page-0 reply arrives, so earlier rows stay
     * visible while that page loads.
     */
    private List<ServiceChargeApplyRecordBean.DataBean.InvoiceListBean> invoiceListBeans= new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_apply_record, container, false);
        ButterKnife.bind(this,view);
        initView();
        setData();
        setListener();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resuming always starts over from the first page, so returning from the detail screen
        // shows fresh data.
        currentPage = 0;
        initData();
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                currentPage =0;
                initData();
                // Refreshing is marked finished right after the request is sent, not when its
                // reply arrives.
                mRefreshLayout.finishRefreshing();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request, and onError lowers it again if this page
                // fails.
                currentPage++;
                initData();
            }
        });
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Record type 00 opens the detail as type 01, and type 01 opens it as type 02. Any
                // other type does nothing on tap.
                if (invoiceListBeans.get(position).getInvoiceType().equals("00")) {
                    startActivity(new Intent(getActivity(), InvoiceRecordDetailActivity.class)
                            .putExtra("type", "01")
                            .putExtra("invoiceId", invoiceListBeans.get(position).getId()));
                }else if (invoiceListBeans.get(position).getInvoiceType().equals("01")){
                    startActivity(new Intent(getActivity(), InvoiceRecordDetailActivity.class)
                            .putExtra("type", "02")
                            .putExtra("invoiceId", invoiceListBeans.get(position).getId()));
                }
            }
        });
    }

    private void setData() {
        recordAdapter = new ServiceApplyRecordAdapter(R.layout.service_apply_record_item,invoiceListBeans);
        mRecyclerView.setAdapter(recordAdapter);
    }

    @Override
    protected void loadData() {

    }

    private void initData() {

        // Captured so the reply uses the page it asked for, even if currentPage changes while the
        // request is in flight.
        final int page = currentPage;
        Map<String,String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no",""));
        stringMap.put("pageNo",""+currentPage);
        stringMap.put("pageSize","20");
        // sign covers auroraCode, pageNo and pageSize, because it is computed before it is added.
        stringMap.put("sign",ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        showLoading();
        OkGo.get("https://api.invoice.example/commonFront/poundage/queryPoundageInvoiceList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        dismissLoading();
                        try {
                            ServiceChargeApplyRecordBean applyRecordBean = new Gson().fromJson(result, ServiceChargeApplyRecordBean.class);
                            if(applyRecordBean.getCode().equals("000000")){
                                // A page-0 reply replaces the list; any later page is appended.
                                if(page==0){
                                    invoiceListBeans.clear();
                                }

                                invoiceListBeans.addAll(applyRecordBean.getData().getInvoiceList());
                                recordAdapter.notifyDataSetChanged();
                            }else{
                                // A non-success code only shows the server's message; the list and
                                // page counter are left as they are.
                                showMessage(applyRecordBean.getMsg());
                            }
                        }catch (Exception e){
                            // A parse failure is only logged, and nothing else changes.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // Steps back only if no newer load has moved currentPage, so a late
                        // failure of an older page cannot undo a later one. Example: page 2 fails
                        // while currentPage is still 2, so it drops to 1, and the next load-more
                        // retries page 2.
                        if (page > 0 && currentPage == page) {
                            currentPage--;
                        }
                    }
                });
        // Called as soon as the request is sent, so the load-more spinner stops before the data
        // comes back.
        mRefreshLayout.finishLoadmore();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }
}
