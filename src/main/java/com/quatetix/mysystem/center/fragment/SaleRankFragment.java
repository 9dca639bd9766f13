/*
 * Shows a paged list of sales records for one business, fetched by POST. The start and end dates
 * are sent exactly as stored and are empty until queryByTime sets them. getIntace puts businessId
 * into the arguments, and onCreate reads it back. onViewCreated calls initView, which builds the
 * adapter over objBeans, wires pull-to-refresh (page 1) and load-more (next page), and starts the
 * first load. initData clears the list for page 1 and then appends each page it receives. A failed
 * load-more steps the page back.
 */
package com.quatetix.mysystem.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SalesAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.SaleBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SaleRankFragment extends BaseFragment {
    /**
     * Stores businessId in the argument bundle so it survives the fragment being recreated from
     * its arguments.
     */
    public static SaleRankFragment getIntace(String businessId) {
        SaleRankFragment goodsFragment = new SaleRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("businessId", businessId);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    private String businessId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through getIntace; otherwise getArguments() returns null.
        businessId = getArguments().getString("businessId");
    }

    private View view;
    @BindView(R.id.coll_cyclerview)
    RecyclerView collCyclerview;
    @BindView(R.id.coll_refresh)
    TwinklingRefreshLayout collRefresh;
    /**
     * The requested page number; it is reset to 1 by refresh and queryByTime and incremented by
     * load-more.
     */
    public int current=1;
    private int size=10;
    private String memberId = "1";
    private SalesAdapter adapter;
    private AppPreference preference;
    private String startTime="";
    private String endTime="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void loadData() {

    }
    /**
     * The list passed to the adapter; it is changed in place and followed by notifyDataSetChanged.
     */
    private List<SaleBean.ObjBean> objBeans=new ArrayList<>();
    private  void initData(){
        // Clearing before the request means a refresh empties the list immediately, whatever the
        // response.
        if(current==1){
            objBeans.clear();
            adapter.notifyDataSetChanged();
        }
        showLoading();
        // Sends page size 30. Both dates are empty strings until queryByTime supplies a range.
        OkGo.post("http://api.example/front/businessProduct/salesOrderAll")
                .params("businessId",businessId)
                .params("current",current)
                .params("size",30)
                .params("startDate",startTime)
                .params("endDate",endTime).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("数据请求失败");
                // The else branch only runs for current of 2 or more, because current starts at 1
                // and is only reset to 1 or incremented, so the decrement never goes below 1.
                if(current==1){
                    collRefresh.finishRefreshing();
                }else{
                    collRefresh.finishLoadmore();
                    current--;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    Gson gson=new Gson();
                    SaleBean saleBean= gson.fromJson(s, SaleBean.class);
                    if(saleBean.isSuccess()){

                        // Rows from a non-empty page are appended after the existing ones.
                        if(saleBean.getObj() !=null&&saleBean.getObj().size()>0){
                            objBeans.addAll(saleBean.getObj());
                            adapter.notifyDataSetChanged();
                        }else{
                           if(current==1){
                               showMessage("暂无数据");
                               // the list was cleared before the request
                               adapter.notifyDataSetChanged();
                           }else{
                               // A later page with no rows keeps what is shown and only reports
                               // that there is nothing more.
                               showMessage("暂无更多数据");
                           }
                        }
                    }else{
                        // Server failure messages are shown unless they contain this text.
                        if(!saleBean.getMsg().contains("请求中,请稍候重试")){
                            showShortToast(saleBean.getMsg());
                        }
                    }
                    // Ends the refresh indicator for page 1 and the load-more indicator for later
                    // pages.
                    if(current==1){
                        collRefresh.finishRefreshing();
                    }else{
                        collRefresh.finishLoadmore();
                    }
                }catch (Exception e){
                    // Parse errors, or a null msg on failure, are printed, the indicator is stopped
                    // and a failure message is shown.
                    e.printStackTrace();
                    if(current==1){
                        collRefresh.finishRefreshing();
                    }else{
                        collRefresh.finishLoadmore();
                    }
                    showShortToast("数据请求失败");
                }
            }
        });

    }
    /**
     * Creates the adapter before registering listeners and loading, since initData uses it.
     */
    private void initView(){
        adapter=new SalesAdapter(R.layout.sale_detail_item,objBeans);
        collCyclerview.setAdapter(adapter);
        collCyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        preference = AppPreference.getAppPreference();
        memberId = preference.getString("memberId","1");
        collRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                current=1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page before requesting it; a failed request steps it back.
                current++;
                initData();
            }
        });
        initData();
    }

    /**
     * Stores the range and reloads from page 1. The list is cleared only when
     * current is 1.
     */
    public void queryByTime(String startTime, String endTime) {
        this.startTime=startTime;
        this.endTime=endTime;
        current=1;
        initData();
    }
}
