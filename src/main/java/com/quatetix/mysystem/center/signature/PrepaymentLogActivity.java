/*
 * Shows a paged, pull-to-refresh list of prepayment log entries for the current member. onCreate
 * binds the views and starts the first request. A refresh resets pageNo to 0 and a load-more
 * advances it, and both then call getData. getData signs the paging parameters and posts them, and
 * its callbacks replace or extend mPrepaymentLogList before notifying the adapter. pageNo is not
 * declared here and is shared by the refresh listener and the callbacks: page 0 means the list is
 * rebuilt, and a higher page means items are appended.
 */
package com.quatetix.mysystem.center.signature;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PrepaymentLogActivity extends AppBaseActivity {


    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private PrepaymentLogAdapter mPrepaymentLogAdapter;
    /**
     * Filled only by the getData callbacks: page 0 results clear it first, and later pages are
     * appended to it.
     */
    private List<PrepaymentLogEntity.DataBean.AccountItemDTOListBean> mPrepaymentLogList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed rather than ending the activity.
        try {
            setContentView(R.layout.layout_list);
            // Binding must follow setContentView and come before initView, which uses the bound
            // views.
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            setTitle("预付款日志");
            // Page 0 makes the first response clear and fill the list rather than append to it.
            pageNo = 0;
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // This is the same list that the callbacks clear and append to before calling
        // notifyDataSetChanged.
        mPrepaymentLogAdapter = new PrepaymentLogAdapter(R.layout.item_prepayment_log, mPrepaymentLogList);
        mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommon.setNestedScrollingEnabled(false);
        mRvCommon.setAdapter(mPrepaymentLogAdapter);

        mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 0, so its result replaces whatever pages were already
                // loaded.
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the next page, and onError steps pageNo back if that request
                // fails.
                pageNo++;
                getData();
            }
        });
    }

    private void initData() {
        // The loading indicator shown here is dismissed by whichever callback handles the
        // response.
        showLoading();
        getData();
    }

    public void getData() {

        Map<String, String> stringMaps = new HashMap<>();
        stringMaps.put("auroraCode", memberNo);
        stringMaps.put("pageNo", String.valueOf(pageNo));
        stringMaps.put("pageSize", String.valueOf(pageSize));
        // request signature over the key-sorted parameter values
        String sign = ToolUtils.sortValueByKey(stringMaps);
        String sign32 = ToolUtils.encrypt32(sign);
        // The sign entry is added only after the signature is computed, so it is not part of its
        // own input.
        stringMaps.put("sign", sign32);
        PostRequest postRequest = OkGo.post("https://api.mine.example/commonFront/quantum/queryAccountItemList.do")
                .params(stringMaps);
        postRequest.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    PrepaymentLogEntity prepaymentLog = gson.fromJson(s, PrepaymentLogEntity.class);
                    // Only "000000" counts as success. Any other code shows the server
                    // message and finishes the refresh or load-more. A null code or data
                    // throws into the catch and is reported as a parse error.
                    if (prepaymentLog.getCode().equals("000000")) {
                        if (prepaymentLog.getData().getAccountItemDTOList() != null && prepaymentLog.getData().getAccountItemDTOList().size() > 0) {
                            // With items on page 0, the old list is cleared and load-more is
                            // turned back on, since an earlier empty page may have switched it
                            // off.
                            if (pageNo == 0) {
                                mPrepaymentLogList.clear();
                                mTrlCommon.setEnableLoadmore(true);
                                mTrlCommon.finishRefreshing();
                            } else {
                                mTrlCommon.finishLoadmore();
                            }
                            if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                mLlEmpty.setVisibility(View.GONE);
                            }
                            // Items are appended after any clearing, so page 0 shows only the new
                            // rows and later pages extend the list.
                            mPrepaymentLogList.addAll(prepaymentLog.getData().getAccountItemDTOList());
                            mPrepaymentLogAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page 0 clears the list and shows the empty view with its
                            // message. An empty later page marks the end, so load-more is switched
                            // off.
                            if (pageNo == 0) {
                                mPrepaymentLogList.clear();
                                mPrepaymentLogAdapter.notifyDataSetChanged();
                                if (mLlEmpty.getVisibility() == View.GONE) {
                                    mTvRecord.setText("您还没有相关的预付款日志!");
                                    mLlEmpty.setVisibility(View.VISIBLE);
                                }
                                mTrlCommon.finishRefreshing();
                            } else {
                                mTrlCommon.finishLoadmore();
                                showShortToast("暂无更多数据");
                                mTrlCommon.setEnableLoadmore(false);
                            }
                        }
                    } else {
                        showShortToast(prepaymentLog.getMsg());
                        mTrlCommon.finishRefreshing();
                        mTrlCommon.finishLoadmore();
                    }
                    // Reached only when no exception was thrown; the catch block dismisses the
                    // loading indicator on its own path.
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    showShortToast("解析异常,请稍后再试!" + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                try {
                    PrepaymentLogEntity prepaymentLog = gson.fromJson(s, PrepaymentLogEntity.class);
                    if (prepaymentLog.getCode().equals("000000")) {
                        if (prepaymentLog.getData().getAccountItemDTOList() != null && prepaymentLog.getData().getAccountItemDTOList().size() > 0) {
                            if (pageNo == 0) {
                                mPrepaymentLogList.clear();
                                mTrlCommon.setEnableLoadmore(true);
                                mTrlCommon.finishRefreshing();
                            } else {
                                mTrlCommon.finishLoadmore();
                            }
                            if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                mLlEmpty.setVisibility(View.GONE);
                            }
                            mPrepaymentLogList.addAll(prepaymentLog.getData().getAccountItemDTOList());
                            mPrepaymentLogAdapter.notifyDataSetChanged();
                        } else {
                            if (pageNo == 0) {
                                mPrepaymentLogList.clear();
                                mPrepaymentLogAdapter.notifyDataSetChanged();
                                showShortToast("暂无数据");
                                if (mLlEmpty.getVisibility() == View.GONE) {
                                    mLlEmpty.setVisibility(View.VISIBLE);
                                }
                                mTrlCommon.finishRefreshing();
                            } else {
                                mTrlCommon.finishLoadmore();
                                showShortToast("暂无更多数据");
                                mTrlCommon.setEnableLoadmore(false);
                            }
                        }
                    } else {
                        showShortToast(prepaymentLog.getMsg());
                    }
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    showShortToast("解析异常,请稍后再试!" + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                // Both finish calls run because the failed request may have been either a refresh
                // or a load-more.
                mTrlCommon.finishRefreshing();
                mTrlCommon.finishLoadmore();
                // Example: if loading page 2 fails, pageNo drops back to 1, so the next load-more
                // asks for page 2 again. At page 0 the value is never lowered below zero.
                if (pageNo > 0) {
                    pageNo--;
                }
                showShortToast("网络异常,请稍后再试!" + e);
            }
        });

    }
}
