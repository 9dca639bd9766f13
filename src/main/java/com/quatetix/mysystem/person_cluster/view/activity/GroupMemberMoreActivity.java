/*
 * Lists every working-group member of one area, named by the areaName intent extra, with
 * pull-to-refresh and row dividers. getData signs the area name and requests the group-member
 * list. On success it replaces the contents of mGroupMemberList, the same list instance the
 * adapter was built with. A successful but empty result shows a no-data toast, a failure code
 * shows the server's message, and a network error only stops the spinners. The request is tagged
 * so that onDestroy can cancel it.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.adapter.CountyManageAdapter;
import com.quatetix.mysystem.person_cluster.bean.GroupMemberBean;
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
 * 工作小组成员 (管委会 "更多"): every working-group member of the area.
 */
public class GroupMemberMoreActivity extends MySystemBaseActivity {

    @BindView(R.id.rv_group_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_group_member)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Declared as List<Object> to match the adapter constructor; on success it holds
     * GroupMemberListBean objects, refilled in place.
     */
    private List<Object> mGroupMemberList = new ArrayList<>();
    private CountyManageAdapter mAdapter;
    private String areaName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member_more;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("工作小组成员", R.color.toolbar_textcolor);
        // May be null when the extra is absent; getData then sends an empty string.
        areaName = getIntent().getStringExtra("areaName");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new CountyManageAdapter(R.layout.eight_node_item_content, mGroupMemberList, "memberList");
        mRecyclerView.setAdapter(mAdapter);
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
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("areaName", areaName == null ? "" : areaName);
        // The sign covers only areaName, because source is put in after it. For example, with
        // areaName empty, the sign is taken over a map holding just that one empty entry.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        params.put("source", "WDXT");
        OkGo.get("http://api.example/commonFront/committee/getGroupMemberList.do")
                .tag("groupMember")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        try {
                            GroupMemberBean bean = new Gson().fromJson(s, GroupMemberBean.class);
                            // Exact match on "000000"; a null code falls to the else branch and
                            // shows msg as a toast.
                            if ("000000".equals(bean.getCode())) {
                                // Clear, then add, so a refresh replaces rows instead of
                                // duplicating them.
                                mGroupMemberList.clear();
                                if (bean.getData() != null && bean.getData().getGroupMemberList() != null) {
                                    mGroupMemberList.addAll(bean.getData().getGroupMemberList());
                                }
                                mAdapter.notifyDataSetChanged();
                                // Checked after the notify, so an empty list is both drawn and
                                // reported with a 暂无数据 (no data) toast.
                                if (mGroupMemberList.size() == 0) {
                                    ToolUtils.showShortToast(GroupMemberMoreActivity.this, "暂无数据", false);
                                }
                            } else {
                                ToolUtils.showShortToast(GroupMemberMoreActivity.this, bean.getMsg(), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // No toast here, unlike the failure-code branch; the list keeps whatever
                        // it showed before.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the tag set on the request, so a pending callback does not reach this destroyed
        // activity.
        OkGo.getInstance().cancelTag("groupMember");
    }
}
