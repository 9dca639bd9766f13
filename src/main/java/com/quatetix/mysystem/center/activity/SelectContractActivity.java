/*
 * Shows a pageable list of contracts for the business id passed in the launching Intent, filters
 * it as the user types, and returns the tapped item to the caller. onCreate binds the views,
 * builds the list and its callbacks in initView, attaches the search watcher in setListener, and
 * then loads the first unfiltered page with getData. The field current holds the page state shared
 * by all of these: refresh, search and load-more set it before calling getData. The response
 * handler reads current to decide whether to replace or append rows, and steps it back when a
 * later page fails. Typing is debounced through mHandler and SearchTask, and the watcher is only
 * attached while the search field has focus.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SelectContractAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectProductBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择关联合约
 */
public class SelectContractActivity extends AppBaseActivity {

    @BindView(R.id.et_associated_commodity)
    EditText mEtAssociatedCommodity;
    @BindView(R.id.rv_associated_commodity)
    RecyclerView mRvAssociatedCommodity;
    @BindView(R.id.trl_associated_commodity)
    TwinklingRefreshLayout refresh;

    /**
     * One-based page number sent to the server; it is reset to 1 for a new query and raised by one
     * for each load-more.
     */
    private int current=1;
    /**
     * Number of rows requested per page.
     */
    private int size=20;
    private SelectContractAdapter adapter;
    /**
     * Read from the launching Intent in onCreate, then sent with every request and handed to the
     * adapter; getStringExtra returns null when the extra is absent.
     */
    private String businessId;

    @SuppressLint("HandlerLeak")
    private Handler mHandler =new Handler();
    /**
     * Trimmed text of the search field, set by the text watcher and reused by load-more so that
     * later pages keep the same filter.
     */
    private String mCommodityName;
    private SearchTask mSearchTesk;
    /**
     * Mirrors the search field's focus, so a pending SearchTask does nothing once the field has
     * lost focus.
     */
    private boolean isSearch;


    /**
     * 搜索任务
     */
    class SearchTask implements Runnable{

        @Override
        public void run() {
            if (!TextUtils.isEmpty(mCommodityName)){
                if (isSearch){
                    // A new search term starts again from the first page, so the response replaces
                    // the list instead of appending to it.
                    current=1;
                    getData(mCommodityName);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择智能合约");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_associated_commodity);
        ButterKnife.bind(this);
        businessId = getIntent().getStringExtra("businessId");
        initView();
        setListener();
        showLoading();
        // The first load has no title filter and current is 1, so its result fills the list
        // afresh.
        getData("");
    }

    private void initView(){

        adapter=new SelectContractAdapter(this,businessId);
        // Transparent 2 dp dividers act only as spacing between rows.
        mRvAssociatedCommodity.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).
                setDividerWith(DpPxUtil.dp2px(this,2)));//设置分割线
        mRvAssociatedCommodity.setAdapter(adapter);
        mRvAssociatedCommodity.setLayoutManager(new LinearLayoutManager(this));

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh always reloads page 1 without a title filter.
                current=1;
                getData("");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Moves to the next page and keeps any active filter; getData lowers current again
                // if this request fails.
                current=current+1;
                getData(TextUtils.isEmpty(mCommodityName) ? "" : mCommodityName);
            }
        });

        adapter.setOnItemsClickListener(new SelectContractAdapter.onItemClickListener() {
            @Override
            public void onClick(SelectProductBean.ObjBean bean) {
                // Sends the chosen item back under the "data" extra with RESULT_OK and closes, so
                // the caller receives it in onActivityResult.
                Intent intent=new Intent();
                intent.putExtra("data", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Load-more stays off until a first page with rows arrives; getData turns it on at that
        // point and off again when a page comes back empty.
        refresh.setEnableLoadmore(false);
    }


    private void setListener() {
        // 初始化任务
        mSearchTesk = new SearchTask();
        // The watcher is only registered while the field has focus; see the focus listener below.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    mCommodityName = s.toString().trim();
                    // Non-empty text restarts the 500 ms countdown. Clearing the field only
                    // cancels a pending search and leaves the current rows as they are.
                    if (mCommodityName.length() > 0) {
                        // 先移除任务
                        mHandler.removeCallbacks(mSearchTesk);
                        showLoading();
                        mHandler.postDelayed(mSearchTesk,500);
                    }else {
                        mHandler.removeCallbacks(mSearchTesk);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        mEtAssociatedCommodity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Adding the watcher on focus and removing it on blur means text changes made
                // while unfocused start no search.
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
    public void getData(final String title){

        showLoading();
        // Sends the filter and the paging values as form parameters; memberNo is read from the
        // stored "no" preference, and isShelf is fixed at 1.
        OkGo.<String>post("http://api.example/front/businessProduct/listBusinessProductIsShelfByConfig")
                .params("businessId",businessId)
                .params("memberId",memberId)
                .params("memberNo", AppPreference.getAppPreference().getString("no",""))
                .params("current",current)
                .params("size",size)
                .params("title",title)
                .params("isShelf",1)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // If page 1 fails, only the refresh spinner stops. If a later page fails,
                        // the load-more spinner stops and current steps back: a failed page 3
                        // leaves current at 2, so the next load-more asks for page 3 again.
                        if (current==1){
                            refresh.finishRefreshing();
                        }else {
                            refresh.finishLoadmore();
                            current=current-1;
                        }
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {

                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date curDate =new Date(System.currentTimeMillis());//获取当前时间

                            Gson gson=new Gson();
                            // A malformed body or a null parse result throws here and is handled
                            // by the catch below.
                            SelectProductBean bean=gson.fromJson(s,SelectProductBean.class);
                            if (bean.isSuccess()){

                                // An empty or missing list on page 1 clears the rows. On a later
                                // page it keeps the rows already shown and turns load-more off,
                                // since no further pages are expected.
                                if (bean.getObj()==null || bean.getObj().size()==0){
                                    if (current==1){
                                        refresh.finishRefreshing();
                                        showMessage("暂无数据");
                                        adapter.clearDatas();
                                        refresh.setEnableLoadmore(false);
                                    }else {
                                        refresh.finishLoadmore();
                                        showMessage("暂无更多数据");
                                        refresh.setEnableLoadmore(false);
                                    }
                                }else {
                                    adapter.setType(1);
                                    //全局获取到的数据
                                    if (current==1){
                                        refresh.finishRefreshing();
                                        if (bean.getObj().size()>0){
                                            adapter.setDataList(bean.getObj());
                                            refresh.setEnableLoadmore(true);
                                        }
                                    }else {
                                        refresh.finishLoadmore();
                                        if (bean.getObj().size()>0){
                                            adapter.addItems(bean.getObj());
                                        }

                                    }
                                }
                            }else {
                                if (current==1){
                                    refresh.finishRefreshing();
                                }else {
                                    refresh.finishLoadmore();
                                }
                                // Messages containing the busy-retry text are not shown; any other
                                // failure message is toasted, and the list is cleared in either
                                // case.
                                if (!bean.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(bean.getMsg());
                                }
                                adapter.clearDatas();
                            }

                        } catch (Exception e) {
                            // A parse failure on page 1 clears the list; on a later page the rows
                            // stay and current steps back, as in onError.
                            if (current==1){
                                refresh.finishRefreshing();
                                adapter.clearDatas();
                            }else {
                                refresh.finishLoadmore();
                                current=current-1;
                            }
                            showShortToast("数据请求失败");
                        }
                    }
                });
    }
}
