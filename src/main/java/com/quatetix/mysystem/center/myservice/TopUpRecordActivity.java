/*
 * Shows a paged, pull-to-refresh list of top-up records for the code passed in the launching
 * Intent. onCreate binds the views and builds the RecyclerView and its adapter over one shared
 * list. It then shows a loading indicator and requests the first page. Refresh resets the
 * inherited page counter to 0 and load-more increments it; getData posts a signed request for that
 * page, and its callback either replaces (page 0) or appends to the shared list before notifying
 * the adapter. finishRefresh reads the same counter to choose which animation to stop, so it
 * relies on the counter still holding the requested page when the callback runs.
 */
package com.quatetix.mysystem.center.myservice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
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

public class TopUpRecordActivity extends AppBaseActivity {

    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private TopUpRecordAdapter mTopUpRecordAdapter;
    /**
     * The adapter is built over this same list, so it is cleared and filled in place and never
     * replaced; the adapter is notified after each change.
     */
    private List<MemberCardEntity.DataBean.CardListDTOListBean> mTopUpRecordList;

    /**
     * Null when the Intent has no "AuroraCode" extra; getData then sends an empty string for it.
     */
    private String mAuroraCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list);
        // Binding has to follow setContentView so the @BindView fields find their views in the
        // inflated layout; initView uses them right after.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("充值记录");

        mAuroraCode = getIntent().getStringExtra("AuroraCode");

        // initView must run before initData, because getData's callback writes into the list and
        // adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        mTopUpRecordList = new ArrayList<>();
        mTopUpRecordAdapter = new TopUpRecordAdapter(R.layout.item_top_up_record, mTopUpRecordList);

        // Adds 12dp of horizontal padding on both sides, converted to pixels for the device
        // density.
        mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), 0, DpPxUtil.dp2px(mActivity, 12), 0);
        mRvCommon.setBackgroundColor(getColorCompat(R.color.white));
        mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommon.setNestedScrollingEnabled(false);
        mRvCommon.setAdapter(mTopUpRecordAdapter);
        mRvCommon.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));

        // Pages here are 0-based; pageNo and pageSize are inherited fields that getData sends as
        // they are.
        pageNo = 0;
        mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNo++;
                getData();
            }
        });
    }

    private void initData() {
        showLoading();
        getData();
    }

    private void getData() {
        // Every parameter must be in the map before the sign entry is computed, since the
        // signature covers only the entries already present; a parameter added after it would go
        // unsigned.
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", isEmpty(mAuroraCode) ? "" : mAuroraCode);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        // Signature over the parameters sorted by key
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));

        OkGo.<String>post("https://api.mall.example/commonFront/warehouse/queryCardItemByServiceCode.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(final Call call, final Response response, final Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // Called before the counter is decremented, so it still sees the page that
                        // was requested and stops the matching animation.
                        finishRefresh();
                        // Undoes a failed load-more so the next load-more asks for the same page
                        // again: if page 2 fails, the counter drops back to 1 and the next
                        // load-more requests 2. A failed refresh leaves it at 0.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(final String s, final Call call, final Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();

                            // A malformed body, or a null code or data, throws inside this try;
                            // the exception is only printed and the list is left as it was.
                            MemberCardEntity bean =
                                    new Gson().fromJson(s, MemberCardEntity.class);
                            // Only the code "000000" counts as success; any other code shows the
                            // server message unless it contains the busy-retry text.
                            if (bean.getCode().equals("000000")) {
                                if (bean.getData().
                                        getCardListDTOList() != null && bean.getData().getCardListDTOList().size() > 0) {
                                    // The first page replaces the list and turns load-more back
                                    // on, since an earlier empty result may have turned it off.
                                    if (pageNo == 0) {
                                        mTopUpRecordList.clear();

                                        mTrlCommon.setEnableLoadmore(true);
                                    }

                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }

                                    mTopUpRecordList.addAll(bean.getData().getCardListDTOList());
                                } else {
                                    // An empty or missing page clears the list and shows the empty
                                    // view on page 0, but keeps the existing rows and only shows a
                                    // message on later pages; load-more is disabled in both cases.
                                    if (pageNo == 0) {
                                        mTopUpRecordList.clear();

                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlCommon.setEnableLoadmore(false);
                                }
                                mTopUpRecordAdapter.notifyDataSetChanged();
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Page 0 means a pull-down refresh made the request, so the refresh animation stops; any
     * higher page came from load-more.
     */
    private void finishRefresh() {
        if (pageNo == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }
}
