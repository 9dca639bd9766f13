/*
 * Shows the committee members for one area in three collapsible sections. init reads regionType
 * and areaName from the launching intent and hides the sections that do not apply. It then sets up
 * three vertical lists, starts a signed GET request, and attaches adapters over three lists that
 * the request callback fills later. Section headers toggle their list and arrow icon, and the
 * "more" header opens GroupMemberMoreActivity for the same area. The request is tagged so
 * onDestroy can cancel it.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.adapter.CountyManageAdapter;
import com.quatetix.mysystem.person_cluster.bean.CountyManagementBean;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 管委会信息
 */

public class ManagementCouncilActivity extends MySystemBaseActivity {
    /**
     * Index order matters throughout: 0 is the core header, 1 the group header, 2 the department
     * header, 3 the area name label and 4 the "more" link. Indexes 0 to 2 pair with the same
     * indexes in mRecyclerViews.
     */
    @BindViews({R.id.tv_management_core, R.id.tv_management_groupPrincipal, R.id.tv_management_managePrincipal, R.id.tv_recommend_numValue,R.id.tv_management_more})
    List<TextView> mTextViews;
    @BindViews({R.id.rv_management_core, R.id.rv_management_groupPrincipal, R.id.rv_management_managePrincipal})
    List<RecyclerView> mRecyclerViews;
    private CountyManageAdapter mMemberListAdapter,mDeptAdapter,mCoreAdapter;
    /**
     * initData creates these lists once, and setData hands the same instances to the adapters. The
     * callback appends to them, so replacing a list would leave its adapter showing the old one.
     */
    private List<Object> mCoreMemberListBeans,mMemberListBeans,mDeptMemberListBeans;
    private Drawable drawable = null;
    private String regionType,areaName;
    private JSONObject jsonObject;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_management_council;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        regionType = getIntent().getStringExtra("regionType");
        areaName = getIntent().getStringExtra("areaName");
        mTextViews.get(3).setText(areaName);
        // Each known region type sets the title. "region_work" keeps only the group section,
        // "principal" keeps only the department section, and "county" shows all three. Any other
        // value leaves every section visible and sets no title here.
        if (regionType.equals("county")) {
            setTitle("县区级管委会", R.color.toolbar_textcolor);
        } else if (regionType.equals("region_work")) {
            setTitle("地区工作小组", R.color.toolbar_textcolor);
            mTextViews.get(0).setVisibility(View.GONE);
            mRecyclerViews.get(0).setVisibility(View.GONE);
            mRecyclerViews.get(2).setVisibility(View.GONE);
            mTextViews.get(2).setVisibility(View.GONE);
        } else if (regionType.equals("principal")) {
            setTitle("地区部门负责人", R.color.toolbar_textcolor);
            mTextViews.get(0).setVisibility(View.GONE);
            mTextViews.get(1).setVisibility(View.GONE);
            mTextViews.get(4).setVisibility(View.GONE);
            mRecyclerViews.get(0).setVisibility(View.GONE);
            mRecyclerViews.get(1).setVisibility(View.GONE);
        }
        // initData must run before setData because it creates the lists the adapters wrap. The
        // request it starts fills them only in its callback.
        initView();
        initData();
       setData();
    }

    private void initView() {

        // All three lists share one divider instance.
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        for (int i = 0; i < mRecyclerViews.size(); i++) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerViews.get(i).setLayoutManager(layoutManager);
            mRecyclerViews.get(i).addItemDecoration(divider);
        }

    }

    private void setData() {
         // All three adapters use the same row layout and differ only in their list and their type
         // string.
         mCoreAdapter = new CountyManageAdapter(R.layout.eight_node_item_content, mCoreMemberListBeans,"core");
         mMemberListAdapter = new CountyManageAdapter(R.layout.eight_node_item_content, mMemberListBeans,"member");
         mDeptAdapter = new CountyManageAdapter(R.layout.eight_node_item_content, mDeptMemberListBeans,"principal");
        mRecyclerViews.get(0).setAdapter(mCoreAdapter);
        mRecyclerViews.get(1).setAdapter(mMemberListAdapter);
        mRecyclerViews.get(2).setAdapter(mDeptAdapter);
    }

    private void initData() {
        mMemberListBeans=new ArrayList<>();
        mDeptMemberListBeans=new ArrayList<>();
        mCoreMemberListBeans=new ArrayList<>();
        Map<String,String> params=new HashMap<>();
        params.put("areaName",areaName);
        // The sign is computed from the parameters sorted by key while areaName is the only entry.
        // source is added after signing, so the sign does not cover it.
        String sortSign = ToolUtils.sortValueByKey(params);
        params.put("sign", ToolUtils.encrypt32(sortSign));
        String path="http://api.example/commonFront/committee/getAreaCommitteeList.do";
        params.put("source", "WDXT");
        getData(params, path);

    }
    /**
     * Shows a loading indicator and issues the GET, and both outcomes dismiss the indicator. The
     * "management" tag ties the request to the cancel call in onDestroy.
     */
    private void getData(Map<String,String> params,String url){
        showLoading(this);
        OkGo.get(url)
                .tag("management")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        Gson mGson=new Gson();
                        CountyManagementBean countyManagementBean = mGson.fromJson(s, CountyManagementBean.class);
                        // Only a response with this code is applied; any other code leaves all
                        // three lists empty. A null member list is skipped, so a missing section
                        // just stays empty.
                        if (countyManagementBean.getCode().equals("000000")){
                           if (countyManagementBean.getData().getCoreMemberList()!=null){
                               mCoreMemberListBeans.addAll(countyManagementBean.getData().getCoreMemberList());
                           }
                            if (countyManagementBean.getData().getGroupMemberList()!=null){
                                mMemberListBeans.addAll(countyManagementBean.getData().getGroupMemberList());
                            }
                            if (countyManagementBean.getData().getDeptMemberList()!=null){
                                mDeptMemberListBeans.addAll(countyManagementBean.getData().getDeptMemberList());
                            }
                            // The "more" link is shown only when the group list has at least one
                            // entry and the region type is not "principal", which hid it during
                            // setup.
                            if (!regionType.equals("principal") && mMemberListBeans.size()>0){
                                mTextViews.get(4).setVisibility(View.VISIBLE);
                            }
                            mMemberListAdapter.notifyDataSetChanged();
                            mDeptAdapter.notifyDataSetChanged();
                            mCoreAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so its callback does not update the views of a
        // destroyed activity.
        OkGo.getInstance().cancelTag("management");
    }

    @OnClick({R.id.tv_management_core, R.id.tv_management_groupPrincipal, R.id.tv_management_managePrincipal,R.id.tv_management_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_management_core:
                isShow(0);
                break;
            case R.id.tv_management_groupPrincipal:
                isShow(1);
                break;
            case R.id.tv_management_managePrincipal:
                isShow(2);
                break;
            case R.id.tv_management_more:
                Intent  intent=new Intent(this,GroupMemberMoreActivity.class);
                intent.putExtra("areaName",areaName==null?"":areaName);
                startActivity(intent);
                break;
        }
    }

    /**
     * Toggles the list at this position and sets the matching header's left arrow to point down
     * when the list opens and right when it closes. For example, tapping the core header while
     * list 0 is visible hides the list and shows the right arrow. Any other compound drawables on
     * the header are cleared.
     */
    private void isShow(int position) {
        if (mRecyclerViews.get(position).getVisibility() == View.VISIBLE) {
            mRecyclerViews.get(position).setVisibility(View.GONE);
            drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_triangle_right);
        } else {
            mRecyclerViews.get(position).setVisibility(View.VISIBLE);
            drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_triangle_down);
        }
        mTextViews.get(position).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
