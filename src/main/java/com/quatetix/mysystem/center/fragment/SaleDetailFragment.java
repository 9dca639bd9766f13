/*
 * Shows a paged list of sales records for one business. The list is fetched by POST for a date
 * range that defaults to today. getIntace puts businessId into the arguments, and onCreate reads
 * it back. onViewCreated calls initView, which builds the adapter over objBeans, wires
 * pull-to-refresh (page 1) and load-more (next page), and starts the first load. initData posts
 * the current page and appends the rows it gets back. When a load-more fails it steps the page
 * back. queryByTime replaces the range and reloads from page 1.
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
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SalesDetailAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.SalesDetailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SaleDetailFragment extends BaseFragment {
    /**
     * Stores businessId in the argument bundle, so onCreate can read it back even when the system
     * recreates the fragment from its arguments.
     */
    public static SaleDetailFragment getIntace(String businessId) {
        SaleDetailFragment goodsFragment = new SaleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("businessId", businessId);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }
    private String businessId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through getIntace; otherwise getArguments() returns null
        // here.
        businessId = getArguments().getString("businessId");
        //初始化时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        // time is used as both start and end date whenever no range has been given, so the first
        // load covers only the current day.
        time=df.format(new Date());// new Date()为获取当前系统时间
    }
    private String time;
    private View view;
    @BindView(R.id.coll_cyclerview)
    RecyclerView collCyclerview;
    @BindView(R.id.coll_refresh)
    TwinklingRefreshLayout collRefresh;
    /**
     * The page number sent with each request: refresh sets it to 1, load-more increments it, and a
     * failed load-more steps it back by one.
     */
    public int current=1;
    private int size=10;
    private String memberId = "1";
    private SalesDetailAdapter adapter;
    private AppPreference preference;
    private String startTime="";
    private String endTime="";
    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_collect, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings sets collRefresh to null, which is why finishIndicator checks it
        // before use.
        unbinder.unbind();
    }

    @Override
    protected void loadData() {

    }
    /**
     * The list handed to the adapter in initView; initData changes it in place and then notifies
     * the adapter instead of supplying a new list.
     */
    private List<SalesDetailBean.ObjBean> objBeans=new ArrayList<>();
    /**
     * Uses adapter, so it may only run after initView has created it.
     */
    private  void initData(){
        showLoading();
        // On page 1 the old rows are removed before the request, so a refresh empties the list at
        // once and a failed refresh leaves it empty.
        if(current==1){
            objBeans.clear();
            adapter.notifyDataSetChanged();
        }
        // The page size sent is the literal 30. An empty start or end falls back to today on its
        // own, e.g. queryByTime("", "x") sends today as startDate and "x" as endDate.
        OkGo.post("http://api.example/front/businessProduct/salesOrder")
                .params("businessId",businessId)
                .params("current",current)
                .params("size",30)
                .params("startDate",startTime.equals("")?time:startTime)
                .params("endDate",endTime.equals("")?time:endTime).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("数据请求失败");
                finishIndicator();
                // Rolling back keeps paging consistent, e.g. a failed request for page 3 sets
                // current to 2, so the next load-more asks for page 3 again.
                if(current>1){
                    current--;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    Gson gson=new Gson();
                    SalesDetailBean saleBean= gson.fromJson(s, SalesDetailBean.class);
                    if(saleBean.isSuccess()){

                        // A non-empty page is appended after the rows already shown.
                        if(saleBean.getObj() !=null&&saleBean.getObj().size()>0){
                            objBeans.addAll(saleBean.getObj());
                            adapter.notifyDataSetChanged();
                        }else{
                           // An empty first page shows the no-data message and leaves the list
                           // empty; an empty later page keeps the rows and only reports that there
                           // is no more.
                           if(current==1){
                               showMessage("暂无数据");
                               objBeans.clear();
                               adapter.notifyDataSetChanged();
                           }else{
                               showMessage("暂无更多数据");
                           }
                        }
                    }else{
                        // A failure message from the server is shown unless it contains this text;
                        // such responses stay silent.
                        if(!saleBean.getMsg().contains("请求中,请稍候重试")){
                            showShortToast(saleBean.getMsg());
                        }
                    }
                    // Stops whichever indicator matches the gesture: refresh for page 1, load-more
                    // otherwise.
                    if(current==1){
                        collRefresh.finishRefreshing();
                    }else{
                        collRefresh.finishLoadmore();
                    }
                }catch (Exception e){
                    // Parse errors, or a null msg on failure, are printed, the indicator is stopped
                    // and a failure message is shown.
                    e.printStackTrace();
                    finishIndicator();
                    showShortToast("数据请求失败");
                }
            }
        });
    }
    /**
     * Does nothing once the view bindings have been released.
     */
    private void finishIndicator(){
        if(collRefresh==null){
            return;
        }
        if(current==1){
            collRefresh.finishRefreshing();
        }else{
            collRefresh.finishLoadmore();
        }
    }
    /**
     * The adapter must exist before the listener or initData can use it, so it is created first.
     */
    private void initView(){
        adapter=new SalesDetailAdapter(R.layout.sale_detail_item,objBeans);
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
                // The page is advanced before the request; onError undoes this if the request
                // fails.
                current++;
                initData();
            }
        });
        initData();
    }

    /**
     * Stores the range, resets current to 1 and reloads, so the list is cleared and filled with
     * the new range's first page.
     */
    public void queryByTime(String startTime, String endTime) {
        this.startTime=startTime;
        this.endTime=endTime;
        current=1;
        initData();
    }
}
