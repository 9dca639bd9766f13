/*
 * Shows the member's favorited shops with pull-to-refresh and load-more paging, using the same
 * CollectAdapter class and fragment layout as the product list. The page number current is reset
 * by onResume and refresh and raised by load-more. The response callback reads it to decide
 * between replacing and appending rows. Here the paging values travel as form parameters, and the
 * items reach the adapter without any price calculation.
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
import com.quatetix.mysystem.adapter.CollectAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.CollectBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.Logger;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectShopFragment extends BaseFragment {
    @BindView(R.id.coll_cyclerview)
    RecyclerView collCyclerview;
    @BindView(R.id.coll_refresh)
    TwinklingRefreshLayout collRefresh;
    public CollectAdapter adapter;
    public int current = 1;
    private int size = 10;
    /**
     * Overwritten in initView with the stored id, or with an empty string when none is stored.
     */
    private String memberId = "1";
    private View view;
    private Boolean isEdit = false;
    private AppPreference preference;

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

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1.
        current = 1;
        initData();
    }

    public void initData() {
        showLoading();
        String url = "http://app.example/front/aotemaiBusiness/getFavoriteList";
        // memberId, current and size are sent as form parameters; the "Collect" tag is shared with
        // the product list's requests.
        OkGo.post(url).tag("Collect").params("memberId",memberId).params("current", current).params("size", size).execute(new JsonCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                collRefresh.finishRefreshing();
                collRefresh.finishLoadmore();
                showShortToast("数据请求失败");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The raw response is logged before parsing.
                Logger.e("result",s);
                CollectBean bean;
                try {
                    bean = new Gson().fromJson(s, CollectBean.class);
                    dismissLoading();
                    collRefresh.finishRefreshing();
                    collRefresh.finishLoadmore();
                    List<CollectBean.ObjBean> list = bean.getObj();
                    // Page 1 replaces the rows; later pages are appended to what is already shown.
                    if (current == 1) {
                        adapter.setDataList(list);
                    } else {
                        adapter.addItems(list);
                    }
                } catch (Exception e) {
                    // A failed parse logs the error and shows no toast; on page 1 it also empties
                    // the list so no old shops remain, while on later pages the rows already shown
                    // stay.
                    Logger.e("result", String.valueOf(e));
                    dismissLoading();
                    collRefresh.finishRefreshing();
                    collRefresh.finishLoadmore();
                    if (current == 1) {
                        adapter.clearDatas();
                    }
                }
            }
        });

    }

    private void initView() {
        preference = AppPreference.getAppPreference();
        memberId = preference.getString("memberId", "");
        // The shop list passes 1 as the second argument, where the product list passes 0.
        adapter = new CollectAdapter(getActivity(), 1);
        adapter.setIsEdit(isEdit);
        collCyclerview.setAdapter(adapter);
        collCyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        collRefresh.setTargetView(collCyclerview);
        collRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down restarts from page 1 so that the response replaces the list.
                current = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // current is raised before the request so that initData sends the next page
                // number.
                current++;
                showLoading();
                initData();

            }
        });
    }

}
