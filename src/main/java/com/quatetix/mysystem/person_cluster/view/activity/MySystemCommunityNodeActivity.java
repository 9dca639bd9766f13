/*
 * Lists either the members of one community node or all community nodes. The mode is chosen once
 * in init from the community_node intent extra, and it also sets the title text and which of two
 * adapters the RecyclerView gets. getData serves both the first load and pull-to-refresh and
 * branches on the same field, so each request always fills the list its adapter was built on. Both
 * GET requests share the tag communityNode, which onDestroy cancels. Every response path, success
 * or error, hides the loading view and ends the refresh.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.adapter.CommunityNodeAdapter;
import com.quatetix.mysystem.person_cluster.adapter.JoinNodeAdapter;
import com.quatetix.mysystem.person_cluster.bean.CommunityNodeBean;
import com.quatetix.mysystem.person_cluster.bean.CommunityNodeInfoBean;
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
 * 社区节点: with the member's community node (extra community_node) it lists the members who joined
 * that node; without one it lists the community nodes with their member counts.
 */
public class MySystemCommunityNodeActivity extends MySystemBaseActivity {

    @BindView(R.id.tv_community_node_title)
    TextView mTvTitle;
    @BindView(R.id.rv_community_node)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_community_node)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set only in init. An empty or absent extra means node-list mode, and the adapter of the
     * other mode then stays null.
     */
    private String communityNode;
    /**
     * Both lists are handed to their adapters in init and changed in place by the replies, so
     * reassigning either would leave its adapter showing a stale list.
     */
    private List<CommunityNodeBean.RowsBean> mNodeList = new ArrayList<>();
    private List<CommunityNodeInfoBean.RowsBean> mJoinList = new ArrayList<>();
    private CommunityNodeAdapter mNodeAdapter;
    private JoinNodeAdapter mJoinAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_node;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("社区节点", R.color.toolbar_textcolor);
        communityNode = getIntent().getStringExtra("community_node");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // TextUtils.isEmpty is true both for a missing extra (null) and for an empty string.
        if (TextUtils.isEmpty(communityNode)) {
            mTvTitle.setText("您尚未加入社区节点，当前社区节点：");
            mNodeAdapter = new CommunityNodeAdapter(R.layout.item_community_node, mNodeList);
            mRecyclerView.setAdapter(mNodeAdapter);
        } else {
            mTvTitle.setText(communityNode + " 已加入成员：");
            mJoinAdapter = new JoinNodeAdapter(R.layout.item_join_node, mJoinList);
            mRecyclerView.setAdapter(mJoinAdapter);
        }
        // There is no paging: each reply replaces the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        if (TextUtils.isEmpty(communityNode)) {
            getNodeList();
        } else {
            getJoinList();
        }
    }

    /**
     * 社区节点列表
     */
    private void getNodeList() {
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        // The sign is computed from the map as it is at this point, still empty here, so source,
        // added afterwards, is not part of its input.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        params.put("source", "WDXT");
        OkGo.get("http://api.example/commonFront/community/getCommunityNodeList.do")
                .tag("communityNode")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        // Ended before parsing so the refresh stops even if the body cannot be
                        // parsed.
                        mRefreshLayout.finishRefresh();
                        try {
                            // If fromJson throws, the catch runs before clear, so the rows shown
                            // before stay; a null bean or null rows instead empties the list.
                            CommunityNodeBean bean = new Gson().fromJson(s, CommunityNodeBean.class);
                            mNodeList.clear();
                            if (bean != null && bean.getRows() != null) {
                                mNodeList.addAll(bean.getRows());
                            }
                            mNodeAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 本社区节点已加入成员
     */
    private void getJoinList() {
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("nodeName", communityNode);
        // Only nodeName goes into the sign input; source is put afterwards.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        params.put("source", "WDXT");
        OkGo.get("http://api.example/commonFront/community/getCommunityNodeMemberList.do")
                .tag("communityNode")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        try {
                            CommunityNodeInfoBean bean = new Gson().fromJson(s, CommunityNodeInfoBean.class);
                            mJoinList.clear();
                            if (bean != null && bean.getRows() != null) {
                                mJoinList.addAll(bean.getRows());
                            }
                            // Same order as the node list: clear, refill when rows exist, then
                            // notify, so a reply without rows shows an empty list.
                            mJoinAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under the shared tag once the activity is destroyed.
        OkGo.getInstance().cancelTag("communityNode");
    }
}
