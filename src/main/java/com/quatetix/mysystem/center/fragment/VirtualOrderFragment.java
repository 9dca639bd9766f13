/*
 * Loads one list of orders for the current member, the given type and the businessId passed
 * through getIntace, and shows it in a pull-to-refresh RecyclerView. Arguments are read in
 * onCreate, the adapter and refresh listener are set up in onViewCreated, and fetching starts from
 * loadData or a pull. The response is parsed in two steps: first the envelope, then its obj string
 * as a list of OrderClass. Every request asks for page 1 with 200 rows, whatever current holds.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.VirtualOrderAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VirtualOrderFragment extends BaseFragment {


    @BindView(R.id.coll_cyclerview)
    RecyclerView collCyclerview;
    @BindView(R.id.coll_refresh)
    TwinklingRefreshLayout collRefresh;


    //当前页数
    public int current = 1;

    private View view;
    private AppPreference preference;
    private String businessId;
    /**
     * The default "1" is overwritten from AppPreference in onCreate and again in initView.
     */
    private String memberId ="1";
    private VirtualOrderAdapter adapter;
    private int type;


    /**
     * Factory that stores businessId and type in the arguments bundle. onCreate reads them back,
     * so instances need to be built this way, or getArguments() is null.
     */
    public static VirtualOrderFragment getIntace(String businessId,int type) {
        VirtualOrderFragment goodsFragment = new VirtualOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("businessId", businessId);
        bundle.putInt("type",type);

        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessId = getArguments().getString("businessId");
        type = getArguments().getInt("type");
        // Replaces the default with the stored member id, or with an empty string if none is
        // saved.
        memberId= AppPreference.getAppPreference().getString("memberId","");
    }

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
        // The success path writes into the adapter created in initView, so the view must be set up
        // before this runs.
        initData();
    }

    private void initData() {
        showLoading();

        // The path fixes page 1 and size 200 and appends memberId and type; the request is tagged
        // "MyOrder".
        OkGo.get("http://api.example/front/order/list/1/200/" + memberId +"/"+type)
                .tag("MyOrder")
                .params("businessId", businessId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        collRefresh.finishRefreshing();
                        try {
                            ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {
                            });
                            String message = responseClass.msg;
                            String data = responseClass.obj;
                            String state = responseClass.success;

                            // obj is itself a JSON string, so it is parsed a second time into the
                            // order list; a malformed obj lands in the catch and shows the
                            // load-failed toast.
                            List<OrderClass> originallylist = JSON.parseObject(data, new TypeReference<List<OrderClass>>() {
                            });

                            // success arrives as a string, so only the exact text "true" counts as
                            // success.
                            if ("true".equals(state)) {
                                adapter.setDataList(originallylist);
                            }else {
                                // A failure message containing the retry-later text is not shown;
                                // any other failure message is toasted.
                                if (!message.contains("请求中,请稍候重试")) {
                                    showShortToast(message);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // The pull indicator is finished on failure too, so it does not keep
                        // spinning.
                        collRefresh.finishRefreshing();
                        showShortToast("加载失败");
                    }
                });

    }


    private void initView(){
        adapter = new VirtualOrderAdapter();
        collCyclerview.setAdapter(adapter);
        collCyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        preference = AppPreference.getAppPreference();
        memberId = preference.getString("memberId", "");

        //开启下拉刷新
        collRefresh.setEnableRefresh(true);
        //关闭加载更多
        collRefresh.setEnableLoadmore(false);

        collRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // current is not used by initData, so a refresh always refetches the same first
                // 200 rows.
                current = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                current++;
                initData();
            }
        });

    }

}
