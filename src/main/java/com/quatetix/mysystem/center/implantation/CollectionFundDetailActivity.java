/*
 * Shows a paged list of payment records for the current member, loaded ten at a time.
 * Pull-to-refresh resets the shared pageNo counter to 0 and load-more advances it before each
 * getData call; a failed or rejected page rolls it back. A first page replaces the list and
 * enables load-more, and later pages append. An empty result either shows the empty view or turns
 * load-more off. The adapter wraps mVoucherDetailList, so every change is made to that list and
 * followed by notifyDataSetChanged.
 */
package com.quatetix.mysystem.center.implantation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.adapter.CollectionFundDetailAdapter;
import com.quatetix.mysystem.center.implantation.entity.CollectionFundDetailEntity;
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

public class CollectionFundDetailActivity extends AppBaseActivity {

    /**
     * Shared with the adapter by reference; the list is mutated in place and never reassigned
     * after initView.
     */
    private List<CollectionFundDetailEntity.DataBean.PayItemDTOListBean> mVoucherDetailList;
    private CollectionFundDetailAdapter mCollectionFundDetailAdapter;

    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("付款明细");
        initView();
    }

    private void initView() {
        try {
            //代收款明细
            mVoucherDetailList = new ArrayList<>();
            mCollectionFundDetailAdapter = new CollectionFundDetailAdapter(R.layout.item_collection_fund, mVoucherDetailList);
            //recyclerView
            mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), 0, DpPxUtil.dp2px(mActivity, 12), 0);
            mRvCommon.setBackgroundColor(getColorCompat(R.color.white));
            mRvCommon.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCommon.setNestedScrollingEnabled(false);
            mRvCommon.setAdapter(mCollectionFundDetailAdapter);
            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // A refresh always restarts at page 0, whose result replaces the list.
                    pageNo = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // Incremented before the request; onError and a failed response code undo it
                    // so the same page is asked for again next time.
                    pageNo++;
                    getData();
                }
            });
            // Load-more stays off until a first page comes back with items.
            mTrlCommon.setEnableLoadmore(false);
            // This is the only call in initView that starts loading; the refresh listener then
            // fetches page 0.
            mTrlCommon.startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("auroraCode", memberNo);//极光码
        paramsMap.put("pageNo", String.valueOf(pageNo));
        paramsMap.put("pageSize", "10");
        // The sign is computed before it is put, so it covers auroraCode, pageNo and pageSize
        // only.
        paramsMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(paramsMap)));
        OkGo.post("https://api.shop.example/commonFront/warehouse/listPayAccountItem.do")
                .params(paramsMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On error, the spinner is stopped and the failed page is released for
                        // the next load-more; the list keeps its current items.
                        finishRefresh();
                        // This rollback has to follow finishRefresh, which reads pageNo to decide
                        // whether the refresh or the load-more indicator is stopped.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            finishRefresh();
                            CollectionFundDetailEntity collectionFundDetailEntity = new Gson().fromJson(s, CollectionFundDetailEntity.class);
                            if (collectionFundDetailEntity.getCode().equals("000000")) {
                                if (collectionFundDetailEntity.getData() != null
                                        && collectionFundDetailEntity.getData().getPayItemDTOList() != null
                                        && collectionFundDetailEntity.getData().getPayItemDTOList().size() > 0) {
                                    // Page 0 replaces the list and opens load-more; e.g. a refresh
                                    // returning 10 items after 30 were shown leaves exactly those
                                    // 10.
                                    if (pageNo == 0) {
                                        mVoucherDetailList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mVoucherDetailList.addAll(collectionFundDetailEntity.getData().getPayItemDTOList());
                                } else {
                                    // An empty page 0 clears the list, closes load-more and shows
                                    // the empty view; its text is only set when the view switches
                                    // from GONE to VISIBLE.
                                    if (pageNo == 0) {
                                        mVoucherDetailList.clear();
                                        mTrlCommon.setEnableLoadmore(false);
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                            mTvRecord.setText("您还没有相关的付款明细！");
                                        }
                                    } else {
                                        // An empty later page ends paging without removing items
                                        // already listed; pageNo stays on that page, and since
                                        // load-more is now off only a refresh, which resets it,
                                        // can load again.
                                        showMessage("暂无更多数据");
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                }
                                mCollectionFundDetailAdapter.notifyDataSetChanged();
                            } else {
                                // Same rollback as in onError; finishRefresh already ran above
                                // with the unreduced pageNo.
                                if (pageNo > 0) {
                                    pageNo--;
                                }
                                // Messages containing this text are not shown; any other message
                                // is toasted.
                                if (!collectionFundDetailEntity.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(collectionFundDetailEntity.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Page 0 comes from a refresh and any higher page from load-more, so pageNo picks the
     * indicator to stop; callers must call this before rolling pageNo back.
     */
    private void finishRefresh() {
        if (pageNo == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }
}
