/*
 * Shows a paged list of income log entries for the account id passed in the arguments, and shows
 * or hides a download button based on a role code fetched when the fragment is created. onCreate
 * reads the id and starts the role query; onCreateView binds the views and attaches the adapter
 * and pull-to-refresh listeners; loadData shows a loading indicator and requests page mPageNumber.
 * Refresh resets the page to 1 and load-more increments it. The success callback replaces the list
 * on page 1 and appends on later pages, and load-more stays off until a first page returns items.
 */
package com.quatetix.mysystem.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.IncomeLogBean;
import com.quatetix.mysystem.center.activity.AllocationPlanActivity;
import com.quatetix.mysystem.center.adapter.IncomeLogAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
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

import org.json.JSONObject;

/**
 * Description：发行记录
 */
public class IssueRcordFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    private IncomeLogAdapter mIncomeLogAdapter;
    /**
     * The adapter holds this same list, and getData clears or appends to it in place before
     * notifying the adapter.
     */
    private List<IncomeLogBean.ObjBean> mIncomeLogList;
    /**
     * A 1-based page sent as "current": page 1 replaces the list and later pages append.
     * finishRefresh also reads it to pick which indicator to stop.
     */
    private int mPageNumber = 1;

    @BindView(R.id.rv_common)
    RecyclerView mRecyclerView;

    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;

    @BindView(R.id.btn_download)
    Button mDownloadBtn;

    private int mAccountId;

    /**
     * Stores accountId in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static IssueRcordFragment getInstance(int accountId) {
        IssueRcordFragment fragment = new IssueRcordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("accountId", accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through getInstance, otherwise getArguments returns null
        // and this line throws.
        mAccountId = getArguments().getInt("accountId");
        // Only the role query runs here; the list request waits for loadData.
        initData();
    }

    private void initData(){
        // The sign is computed before it is put into the map, so the signing string covers only
        // auroraCode, which is empty if the "no" preference is unset.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode",AppPreference.getAppPreference().getString("no",""));
        String signingStr = ToolUtils.sortValueByKey(stringMap);
        // 加密的签名
        String sign = ToolUtils.encrypt32(signingStr);
        stringMap.put("sign", sign);
        OkGo.<String>get("http://api.membership.example/commonFront/group/queryGroupMemberIdentity.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            JSONObject dataJsonOb = jsonObject.getJSONObject("data");
                            // roleCode 0 shows the button and any other value hides it. A missing
                            // data or roleCode throws, and the catch below leaves the layout's
                            // visibility unchanged.
                            int roleCode = dataJsonOb.getInt("roleCode");
                            if(roleCode==0){
                                mDownloadBtn.setVisibility(View.VISIBLE);
                            }else{
                                mDownloadBtn.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView, which uses mRecyclerView and mTrlCommon.
        View view = inflater.inflate(R.layout.layout_common_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        try {
            // A new list is created each time the view is created, so the adapter never shares a
            // list with an earlier view.
            mIncomeLogList = new ArrayList<>();
            mIncomeLogAdapter = new IncomeLogAdapter(mActivity, R.layout.item_earning_issue, mIncomeLogList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mRecyclerView.setAdapter(mIncomeLogAdapter);
            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Resetting to 1 makes the success callback clear the list instead of
                    // appending.
                    mPageNumber = 1;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // The page advances before the request is sent, so the callback sees the page
                    // it asked for.
                    ++mPageNumber;
                    getData();
                }
            });
            // Load-more starts disabled; only a non-empty page-1 response turns it on.
            mTrlCommon.setEnableLoadmore(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // Both callbacks dismiss this indicator.
        showLoading();
        getData();
    }

    private void getData() {
        // Sends the account id, type "4", the current page and a page size of 20.
        OkGo.<String>post(API.IncomeLog)
                .params("account", mAccountId)
                .params("type", "4")
                .params("current", mPageNumber)
                .params("size", "20")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // unbind sets mTrlCommon to null in onDestroyView, so finishRefresh is
                        // skipped once the view is gone.
                        if (mTrlCommon != null) {
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(String str, Call call, okhttp3.Response response) {
                        try {
                            // The indicators are stopped before parsing, so they stop even if the
                            // JSON is malformed.
                            dismissLoading();
                            finishRefresh();
                            IncomeLogBean incomeLogBean = new Gson().fromJson(str, IncomeLogBean.class);
                            if (incomeLogBean.isSuccess()) {
                                if (incomeLogBean.getObj() != null && incomeLogBean.getObj().size() > 0) {
                                    // Example: page 1 with 20 items clears the list, enables
                                    // load-more and ends with 20 rows; page 2 with 20 items then
                                    // appends, giving 40.
                                    if (mPageNumber == 1) {
                                        mIncomeLogList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    mIncomeLogList.addAll(incomeLogBean.getObj());
                                } else {
                                    // Example: if page 3 comes back empty, the 40 rows stay, the
                                    // no-data message shows and load-more turns off. An empty page
                                    // 1 empties the list.
                                    if (mPageNumber == 1) {
                                        mIncomeLogList.clear();
                                    }
                                    showMessage("暂无数据");
                                    mTrlCommon.setEnableLoadmore(false);
                                }
                                mIncomeLogAdapter.notifyDataSetChanged();
                            } else {
                                // A failed result shows its message as a toast, except messages
                                // containing this text, which are suppressed.
                                if(!incomeLogBean.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(incomeLogBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_download})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_download:
                Intent intent = new Intent(getActivity(), AllocationPlanActivity.class);
                // The account id is passed to the next activity under the key "groupId".
                intent.putExtra("groupId", mAccountId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void finishRefresh() {
        // The page number tells which gesture started the request: page 1 came from refresh or the
        // first load, and higher pages from load-more.
        if (mPageNumber == 1) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button's click listener.
        mUnbinder.unbind();
    }
}
