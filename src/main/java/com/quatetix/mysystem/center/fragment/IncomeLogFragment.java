/*
 * Shows a paged list of withdrawal records for the member number stored in preferences, with
 * pull-to-refresh and load-more. onCreateView binds the views, creates the shared list and
 * adapter, and installs the listeners. loadData triggers an automatic refresh, whose listener
 * issues the first request. initData builds a parameter map, adds a sign computed from the sorted
 * values, and fetches page currentPage (0-based) with 10 rows. Page 0 replaces the list, later
 * pages append, and the adapter is notified.
 */
package com.quatetix.mysystem.center.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.quatetix.mysystem.adapter.ServerIncomeLogAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.IssueRecordBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IncomeLogFragment extends BaseFragment {

    @BindView(R.id.rv_income_show)RecyclerView mRecyclerView;
    @BindView(R.id.srl_income_refresh)
    SmartRefreshLayout mLayout;

    private List<IssueRecordBean.DataBean.ServerPortWithdrawDTOListBean> objBeanList;
    private ServerIncomeLogAdapter logAdapter;
    private Unbinder unbinder;
    String businessId;
    private String memberId;

    @Override
    protected void loadData() {
        // autoRefresh shows the refresh header and fires onRefresh, which resets the page to 0 and
        // requests it.
        mLayout.autoRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The list and adapter are set up before returning, so the refresh listener already has
        // both when loadData runs.
        View view = inflater.inflate(R.layout.fragment_income_log, container, false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        objBeanList = new ArrayList<>();
        setData();
        setListener();
        return view;
    }

    /**
     * Pages here start at 0, not 1, so 0 marks a refresh in both callbacks.
     */
    private int currentPage = 0;

    private void setListener() {
        mLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 0;
                // Empty dates are passed every time, so the list is never date-filtered.
                initData("","");
            }
        });
        mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                initData("","");
            }
        });
    }

    private void setData() {
        logAdapter = new ServerIncomeLogAdapter(getActivity(),R.layout.layout_incomelog_item, objBeanList);
        mRecyclerView.setAdapter(logAdapter);
    }
    public void getBusinessId(String id ,String memberId){
        businessId = id;
        this.memberId = memberId;
    }
    public void initData(String start, String end) {
        Map<String,String> params = new HashMap<>();
        // The sign is added after the other five entries. Because sortValueByKey runs before that
        // put, the sign covers only those five values.
        params.put("auroraCode", AppPreference.getAppPreference().getString("no",""));
        params.put("pageNo", String.valueOf(currentPage));
        params.put("pageSize", "10");
        params.put("startDate", start);
        params.put("endDate", end);
        params.put("sign",ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        // The tag lets onDestroy cancel this request.
        OkGo.<String>get("http://api.example/commonFront/withdraw/queryServerPortWithdrawList.do")
                .tag("incomelog")
                .params(params)
                .execute(new JsonCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // This reads the field at response time to decide which indicator to
                            // close.
                            if(currentPage == 0){
                                mLayout.finishRefresh();
                            }else{
                                mLayout.finishLoadMore();
                            }
                            Gson gson = new Gson();
                            IssueRecordBean recordBean = gson.fromJson(s,IssueRecordBean.class);
                            // Only a code equal to the expected success value updates the list.
                            // Any other code leaves the list unchanged and shows the no-data
                            // toast.
                            if(recordBean.getCode().equals("000000")){
                                if(currentPage == 0){
                                    objBeanList.clear();
                                }

                                // A null or empty page still reaches notify below, so a cleared
                                // page 0 shows as empty. A null data object throws here and is
                                // only logged.
                                if(recordBean.getData().getServerPortWithdrawDTOList() == null || recordBean.getData().getServerPortWithdrawDTOList().size() == 0){
                                    ToolUtils.showShortToast(getActivity(),"暂无数据",false);
                                }else{
                                    objBeanList.addAll(recordBean.getData().getServerPortWithdrawDTOList());
                                }
                                logAdapter.notifyDataSetChanged();
                            }else{
                                ToolUtils.showShortToast(getActivity(),"暂无数据",false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed refresh only closes its indicator. A failed load-more also
                        // moves the page back; for example, if page 2 fails the field returns to
                        // 1, and the next load-more asks for page 2 again.
                        if(currentPage == 0){
                            mLayout.finishRefresh();
                        }else{
                            mLayout.finishLoadMore();
                            currentPage--;
                        }
                        ToolUtils.showShortToast(getActivity(),"获取数据失败",false);
                    }
                });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Views are unbound here rather than in onDestroyView, and pending list requests are cancelled
     * by tag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
        OkGo.getInstance().cancelTag("incomelog");
    }
}
