/*
 * Shows the monthly receipt records for one auroraCode that the launching Intent supplies. A
 * pull-to-refresh, also fired automatically once at startup, is the only path into request.
 * request posts the signed code, parses the JSON reply with Gson and hands the month list to
 * FeedbackRecordAdapter, whose row holders show each month's entries in their own nested lists.
 * Load-more is switched off, so each refresh replaces the whole list.
 */
package com.quatetix.mysystem.center.feedbackmanager.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.RepayRecordListBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackRecordActivity extends AppBaseActivity implements OnRefreshListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private FeedbackRecordAdapter mAdapter;
    /**
     * Read once in initView from the Intent extra of the same name; besides the signature it is
     * the only request parameter.
     */
    private String auroraCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_record);

        setTitle("领取记录");
        setDisplayHomeAsUpEnabled(true);

        // initView runs before initListener, so the adapter is already attached when the first
        // refresh result arrives.
        initView();
        initListener();
    }

    private void initView() {

        auroraCode = getIntent().getStringExtra("auroraCode");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FeedbackRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // No request is sent directly at startup; the first load depends on this automatic refresh
        // reaching onRefresh through the listener that initListener registers right after.
        mSmartRefreshLayout.autoRefresh();
        // Only pull-down refresh is offered: the query has no paging, so every response replaces
        // the list.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request();
    }

    private void request() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", auroraCode);
        // 按键排序后的参数签名
        String encrypt32 = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
        // The sign is computed before it is put into the map, so it covers only auroraCode; both
        // values are then posted as form parameters.
        stringMap.put("sign", encrypt32);
        OkGo.post("http://api.example/commonFront/repay/queryReceiveMonthList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        RepayRecordListBean bean = new Gson().fromJson(s, RepayRecordListBean.class);
                        // A missing data object gives a null list, which takes the same empty
                        // branch as a list with no entries.
                        List<RepayRecordListBean.DataBean.MonthDTOListBean> monthDTOList =
                                bean.getData() != null ? bean.getData().getMonthDTOList() : null;
                        // Only the code "000000" counts as success; any other code shows the
                        // server's msg and leaves the rows already shown in place.
                        if (bean.getCode().equals("000000")) {
                            if (monthDTOList != null && monthDTOList.size() > 0) {
                                mAdapter.setDataList(monthDTOList);
                            } else {
                                showShortToast("暂无数据");
                                // Clearing and notifying here makes an empty response remove rows
                                // left over from an earlier refresh.
                                mAdapter.clearDatas();
                                mAdapter.notifyDataSetChanged();
                            }
                            // The null check keeps a late response from touching the layout field
                            // once it is no longer set; finishRefresh is called on success, server
                            // error and network error alike.
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            showShortToast(bean.getMsg());
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // The exception's message is shown to the user as it is.
                        showShortToast(e.getMessage());
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
