/*
 * Shows a paged, searchable list of records from the server and hands the one the user taps back
 * to the caller as a Serializable extra "AssociatedCommodity" with RESULT_OK. getData posts the
 * current search text and page number. Pull-to-refresh resets the page to 1 and load-more
 * increments it. Typing in the search box schedules SearchTask on mHandler after a 500 ms pause,
 * and that search restarts from page 1. The page counter current, the search text mCommodityName
 * and the focus flag isSearch are shared by the listeners, the delayed task and the network
 * callbacks.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ReleaseTemplateContractAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.TemplateContractBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关联商品
 */

public class AssociatedCommodityActivity extends AppBaseActivity {
    @BindView(R.id.et_associated_commodity)
    EditText mEtAssociatedCommodity;
    @BindView(R.id.trl_associated_commodity)
    TwinklingRefreshLayout mTrlAssociatedCommodity;
    @BindView(R.id.rv_associated_commodity)
    RecyclerView mRvAssociatedCommodity;
    /**
     * A single Runnable instance, so removeCallbacks can cancel any pending search before a new
     * one is posted; it is null until setListener runs.
     */
    private SearchTask mSearchTesk;
    /**
     * Mirrors whether the search box has focus; SearchTask sends a query only while this is true.
     */
    private boolean isSearch;
    /**
     * Backs the adapter in place: a page-1 response that has records replaces its contents, and
     * later pages append to it.
     */
    private List<TemplateContractBean.ObjBean.RecordsBean> mReleaseTemplateContractList;
    private ReleaseTemplateContractAdapter mReleaseTemplateContractAdapter;
    /**
     * 1-based page number sent as "current"; onError steps a failed load-more back so the next
     * attempt asks for the same page again.
     */
    private int current = 1;
    private TemplateContractBean.ObjBean.RecordsBean mTemplateContract;
    /**
     * Trimmed search text sent as "title"; it stays null until the first edit, so the first
     * request in onCreate has no typed title.
     */
    private String mCommodityName;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setContentView(R.layout.activity_associated_commodity);
            setTitle("关联商品");
            // Binding must happen before initView and setListener, because both use the bound
            // views.
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            initView();
            setListener();
            // The spinner shown here is dismissed by either getData callback.
            showLoading();
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending search and cancels requests tagged "getTemplateData", so no callback
        // reaches the views after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag("getTemplateData");
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void initView() {
        mReleaseTemplateContractList = new ArrayList<>();
        mRvAssociatedCommodity.setLayoutManager(new LinearLayoutManager(this));
        mRvAssociatedCommodity.setNestedScrollingEnabled(false);
        mReleaseTemplateContractAdapter = new ReleaseTemplateContractAdapter(R.layout.item_string, mReleaseTemplateContractList);
        mRvAssociatedCommodity.setAdapter(mReleaseTemplateContractAdapter);
        mReleaseTemplateContractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Cancels a pending search so it cannot send another request after the result
                    // has been set.
                    mHandler.removeCallbacks(mSearchTesk);
                    Intent intent = new Intent();
                    // The position indexes the same list the adapter shows, and the cast needs
                    // RecordsBean to be Serializable for the extra.
                    intent.putExtra("AssociatedCommodity", (Serializable) mReleaseTemplateContractList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mTrlAssociatedCommodity.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                current = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page; if the request fails, onError undoes this, so a failed page 3
                // sets current back to 2.
                current++;
                getData();
            }
        });
    }

    /**
     * 监听
     */
    private void setListener() {
        // Created before the watcher, because the watcher posts and removes this same instance.
        mSearchTesk = new SearchTask();
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    mCommodityName = s.toString().trim();
                    // Debounce: each edit cancels the pending search and posts it again 500 ms
                    // later, so typing "abc" quickly leads to one request for "abc".
                    if (mCommodityName.length() > 0) {
                        mHandler.removeCallbacks(mSearchTesk);
                        showLoading();
                        mHandler.postDelayed(mSearchTesk, 500);
                    } else {
                        // Text that is empty or only spaces just cancels the pending search; the
                        // list keeps its current rows.
                        mHandler.removeCallbacks(mSearchTesk);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mEtAssociatedCommodity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only while the box has focus, so edits made while it is
                // unfocused schedule nothing.
                isSearch = hasFocus;
                if (hasFocus) {
                    mEtAssociatedCommodity.addTextChangedListener(textWatcher);
                } else {
                    mEtAssociatedCommodity.removeTextChangedListener(textWatcher);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends the title, the page and a fixed page size of 20; the tag lets onDestroy cancel the
        // request.
        OkGo.<String>post("https://api.shop.example/front/businessProduct/getRelationProduct")
                .tag("getTemplateData")
                .params("title", mCommodityName)
                .params("current", current)
                .params("size", "20")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("getTemplateData", "onError: " + e);
                        dismissLoading();
                        // current == 1 means a refresh, a search or the first load, so only the
                        // refresh spinner is closed; otherwise this was a load-more and the page
                        // counter is stepped back.
                        if (current == 1) {
                            mTrlAssociatedCommodity.finishRefreshing();
                        } else {
                            current--;
                            mTrlAssociatedCommodity.finishLoadmore();
                        }
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Log.e("getTemplateData", "onSuccess: " + s);
                            dismissLoading();
                            if (current == 1) {
                                mTrlAssociatedCommodity.finishRefreshing();
                            } else {
                                mTrlAssociatedCommodity.finishLoadmore();
                            }
                            TemplateContractBean templateContractBean = new Gson().fromJson(s, TemplateContractBean.class);
                            if (templateContractBean.isSuccess()) {
                                if (templateContractBean.getObj() != null
                                        && templateContractBean.getObj().getRecords() != null
                                        && templateContractBean.getObj().getRecords().size() > 0) {
                                    // Old rows are cleared only when page 1 returns records; an
                                    // empty page 1 keeps the previous rows and only shows a
                                    // message.
                                    if (current == 1 && mReleaseTemplateContractList != null && mReleaseTemplateContractList.size() > 0) {
                                        mReleaseTemplateContractList.clear();
                                    }
                                    mReleaseTemplateContractList.addAll(templateContractBean.getObj().getRecords());
                                    mReleaseTemplateContractAdapter.notifyDataSetChanged();
                                } else {
                                    // After an empty later page, current keeps its advanced value,
                                    // so the next load-more asks for the page after it.
                                    showMessage("暂无数据");
                                }
                            } else {
                                // Failure messages containing this fixed text are not shown; a
                                // null message throws here and ends in the catch below.
                                if (!templateContractBean.getMsg().contains("请求中,请稍候重试")) {
                                    showMessage(templateContractBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查询类
     */
    class SearchTask implements Runnable {

        @Override
        public void run() {
            // Text and focus are checked again when the task runs, because either may have changed
            // during the 500 ms delay.
            if (!TextUtils.isEmpty(mCommodityName) && isSearch) {
                current = 1;
                getData();
            }
        }
    }
}
