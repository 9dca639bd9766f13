/*
 * Fetches the super-node list from the committee service and shows it in a vertical list that
 * supports pull-to-refresh but not load-more. init binds the adapter to mNodeList once, and
 * getData refills that same list in place, so each refresh replaces the contents rather than
 * appending. Requests are tagged so that onDestroy can cancel any still in flight.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.adapter.EightNodeAdapter;
import com.quatetix.mysystem.person_cluster.bean.EightNodeBean;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 八大节点: the super nodes, each opening onto its departments and their contacts.
 */
public class EightNodeActivity extends MySystemBaseActivity {

    @BindView(R.id.rv_eight_node)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_eight_node)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Owned here and shared with EightNodeAdapter; it is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing it.
     */
    private List<EightNodeBean.DataBean.SuperNodeInfoListBean> mNodeList = new ArrayList<>();
    private EightNodeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eight_node;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("八大节点", R.color.toolbar_textcolor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new EightNodeAdapter(this, R.layout.item_eight_node, mNodeList);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Initial load; later loads come only from pull-to-refresh.
        getData();
    }

    private void getData() {
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        // The sign is computed while params is still empty, and source is added after it, so
        // source never enters the signature; swapping these two lines would change the sign.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        params.put("source", "WDXT");
        OkGo.get("http://api.example/commonFront/committee/getSuperNodeInfoList.do")
                .tag("eightNode")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        // Called on every successful response, including the first automatic load,
                        // so the refresh header stops spinning there too.
                        mRefreshLayout.finishRefresh();
                        try {
                            EightNodeBean bean = new Gson().fromJson(s, EightNodeBean.class);
                            // Only the exact code "000000" counts as success; otherwise the server
                            // message is shown as a toast and the old list stays.
                            if ("000000".equals(bean.getCode())) {
                                mNodeList.clear();
                                // A missing data object or list leaves the list empty after the
                                // clear, instead of throwing.
                                if (bean.getData() != null && bean.getData().getSuperNodeInfoList() != null) {
                                    mNodeList.addAll(bean.getData().getSuperNodeInfoList());
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToolUtils.showShortToast(EightNodeActivity.this, bean.getMsg(), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // No toast on a network error; the list simply keeps its previous rows.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request by the tag set in getData, so no callback touches views
        // after destruction.
        OkGo.getInstance().cancelTag("eightNode");
    }
}
