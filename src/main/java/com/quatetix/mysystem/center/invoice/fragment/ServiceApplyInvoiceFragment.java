/*
 * Shows a paged list of withdrawal records that can be picked for an invoice, keeps a running
 * total of the picked service charges, and opens the apply screen with the picked ids. initData
 * fetches one page of 20 into withdrawList, which the adapter shows directly, so each list change
 * is followed by a notify call. Row checkboxes and the select-all box both update the selected
 * flags and mTotalMoney, and each keeps the other in step. Load-more raises currentPage before
 * calling initData, and failed loads lower it again. After the apply screen is opened, onResume
 * reloads from page 0 with load-more off until the reply arrives.
 */
package com.quatetix.mysystem.center.invoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.invoice.activity.ApplyInvoiceActivity;
import com.quatetix.mysystem.center.invoice.activity.WithdrawDetailActivity;
import com.quatetix.mysystem.center.invoice.adapter.ServiceApplyAdapter;
import com.quatetix.mysystem.center.invoice.bean.ServiceApplyListBean;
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

public class ServiceApplyInvoiceFragment extends BaseFragment {

    @BindView(R.id.tv_apply_hint)
    TextView mHint;

    @BindView(R.id.trl_apply_fresh)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_apply_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.rb_apply_all)
    CheckBox mCheckBox;

    @BindView(R.id.tv_apply_totalValue)
    TextView mTotal;

    /**
     * Zero-based page that initData requests next; load-more raises it first, and failures lower
     * it again without going below zero.
     */
    private int currentPage;

    /**
     * Number of the most recent request from initData. Responses to older requests are ignored.
     */
    private int latestRequest;


    private ServiceApplyAdapter applyAdapter;

    /**
     * Sum of the service charges of selected rows, shown in mTotal with the 元 suffix. A row toggle
     * adds or subtracts one charge, while select-all rebuilds the sum from zero.
     */
    private double mTotalMoney=0;
    /**
     * Set once the apply screen is launched, so the next onResume reloads the list from the first
     * page.
     */
    private boolean isItem;
    /**
     * Set by load-more. Once set, a non-empty page clears the select-all box.
     */
    private boolean isNest;

    /**
     * Holds whether every row in withdrawList is selected; recomputed after each row toggle.
     */
    private boolean isAll =true;

    public static ServiceApplyInvoiceFragment getInstance(){
        ServiceApplyInvoiceFragment applyInvoiceFragment = new ServiceApplyInvoiceFragment();
        return applyInvoiceFragment;

    }

    /**
     * Backs the adapter directly. Rows are appended page by page and cleared only when a page-0
     * reply arrives.
     */
    private List<ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean> withdrawList =new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_invoice, container, false);
        ButterKnife.bind(this,view);
        initView();
        initData();
        // setData must run before setListener, which attaches listeners to the adapter that
        // setData creates.
        setData();
        setListener();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // isItem is cleared here so later resumes do not reload again until another apply launch
        // sets it.
        if(isItem){
            isItem = !isItem;
            mCheckBox.setChecked(false);
            currentPage=0;
            // Load-more stays off until the reload reply arrives; the success and error paths of
            // initData turn it back on.
            mRefreshLayout.setEnableLoadmore(false);
            initData();
        }
    }


    private void setListener() {

        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child is cast to the row's checkbox, and its checked state has
                // already flipped when this runs.
                CheckBox checkBox = (CheckBox) view;
                ServiceApplyListBean.DataBean.SupplyPortWithdrawDTOListBean dtoListBean = withdrawList.get(position);
                if (checkBox.isChecked()) {
                    dtoListBean.setSelected(true);
                    // Example: with a total of 0, checking a row with a charge of 12.5 makes the
                    // total 12.5 and the label 12.5元. Unchecking that row brings the total back to
                    // 0.
                    mTotalMoney+= dtoListBean.getServiceCharge();
                } else {
                    dtoListBean.setSelected(false);
                    mTotalMoney -= dtoListBean.getServiceCharge();
                }
                withdrawList.set(position, dtoListBean);

                // Stops at the first unselected row. On an empty list the loop does not run, and
                // isAll keeps its earlier value.
                for(int i=0;i<withdrawList.size();i++){
                    if(!withdrawList.get(i).isSelected()){
                        isAll=false;
                        break;
                    }else {
                        isAll=true;
                    }
                }
                if(isAll) {
                    mCheckBox.setChecked(true);
                }else {
                    mCheckBox.setChecked(false);
                }
                mTotal.setText(mTotalMoney + "元");
            }
        });
        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null id is sent as an empty string, so the detail screen always receives a
                // String extra.
                startActivity(new Intent(getActivity(), WithdrawDetailActivity.class)
                        .putExtra("id", withdrawList.get(position).getId() == null ? "" : withdrawList.get(position).getId()));
            }
        });
        // Only load-more is offered here; pull-to-refresh is off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request, and initData lowers it again if the reply
                // fails.
                currentPage++;
                isNest=true;
                initData();

            }
        });

    }

    private void setData() {

        applyAdapter = new ServiceApplyAdapter(R.layout.service_apply_item_layout,withdrawList);
        mRecyclerView.setAdapter(applyAdapter);
    }

    @Override
    protected void loadData() {

    }

    private void initData() {
        showLoading();
        Map<String,String>  stringMap = new HashMap<>();
        stringMap.put("auroraCode",AppPreference.getAppPreference().getString("no",""));
        stringMap.put("pageNo",""+currentPage);
        stringMap.put("pageSize","20");
        // sign is computed over the three parameters above before it is added, so it never covers
        // its own value.
        stringMap.put("sign",ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        // Each call takes a new number. A reply whose number is no longer the latest still hides
        // the spinners but leaves the list and page alone.
        final int requestId = ++latestRequest;
        OkGo.get("https://api.invoice.example/commonFront/withdraw/querySupplyWithdrawInvoiceList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        dismissLoading();
                        mRefreshLayout.finishLoadmore();
                        if (requestId != latestRequest) {
                            return;
                        }
                        mRefreshLayout.setEnableLoadmore(true);
                        try {
                            ServiceApplyListBean applyListBean = new Gson().fromJson(result,ServiceApplyListBean.class);
                            if(applyListBean.getCode().equals("000000")) {
                                // A page-0 reply replaces the list; later pages append to it.
                                if(currentPage==0){
                                    withdrawList.clear();
                                }


                                // The total is only redisplayed here; it is not recomputed from
                                // the new rows.
                                mTotal.setText(mTotalMoney+"元");

                                if(isNest) {
                                    if(applyListBean.getData().getSupplyPortWithdrawDTOList().size()>0){
                                        mCheckBox.setChecked(false);
                                    }
                                }

                                mHint.setText("总共  " + applyListBean.getData().getRecordSum() + "  笔提现可申请发票");
                                withdrawList.addAll(applyListBean.getData().getSupplyPortWithdrawDTOList());
                                // Nothing left to select, so clear the select-all box
                                if (withdrawList.size() == 0) {
                                    mCheckBox.setChecked(false);
                                }
                                applyAdapter.notifyDataSetChanged();
                            }else{
                                // A rejected page is undone, so the next load-more asks for the
                                // same page again.
                                if (currentPage > 0) {
                                    currentPage--;
                                }
                                showMessage(applyListBean.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // The same rollback applies when parsing fails or a missing field
                            // throws.
                            if (currentPage > 0) {
                                currentPage--;
                            }
                            showMessage("数据加载失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishLoadmore();
                        // Only the latest request re-enables load-more and rolls back the page, so
                        // a stale failure cannot undo a newer page change.
                        if (requestId == latestRequest) {
                            mRefreshLayout.setEnableLoadmore(true);
                            if (currentPage > 0) {
                                currentPage--;
                            }
                        }
                    }
                });
    }

    private void initView() {

        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

    }

    @OnClick({R.id.rb_apply_all,R.id.tv_apply_invoice})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rb_apply_all:
                // The box's checked state has already flipped when this runs, so checked means
                // every row gets selected.
                if(mCheckBox.isChecked()){
                    // The total is rebuilt from zero rather than adjusted. It ends as the sum of
                    // all charges when checked and as zero when unchecked.
                    mTotalMoney = 0;
                    for(int i=0;i<withdrawList.size();i++){
                        withdrawList.get(i).setSelected(true);
                        mTotalMoney += withdrawList.get(i).getServiceCharge();
                    }
                }else {
                    mTotalMoney = 0;
                    for(int i =0;i<withdrawList.size();i++){
                        withdrawList.get(i).setSelected(false);
                    }
                }

                mTotal.setText(mTotalMoney+"元");
                applyAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_apply_invoice:

                // A zero total is taken to mean that nothing is selected.
                if(mTotalMoney==0){
                    showMessage("“请至少选择一条需要开票的记录”");
                }else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i =0;i<withdrawList.size();i++){
                        if(withdrawList.get(i).isSelected()){
                            // Example: selected ids 7 and 9 build "7,9,", and the trailing comma
                            // is cut below to give "7,9".
                            stringBuilder.append(withdrawList.get(i).getId()+",");
                        }
                    }
                    // Rounding can leave a non-zero total with nothing selected
                    if(stringBuilder.length()==0){
                        showMessage("“请至少选择一条需要开票的记录”");
                        break;
                    }
                    stringBuilder.delete(stringBuilder.length()-1,stringBuilder.length());
                    // isItem makes onResume reload page 0 and clear the select-all box when this
                    // screen comes back.
                    isItem = true;
                    mTotalMoney = 0;
                    startActivity(new Intent(getActivity(),ApplyInvoiceActivity.class)
                            .putExtra("ids",stringBuilder.toString()));
                }
                break;
        }
    }
}
