/*
 * Shows a pull-to-refresh, paged list of contracts of one type, taken from the "type" intent extra
 * (0 or 1 choose the title), and opens a detail screen for rows that are not closed. onCreate
 * binds the views and calls initView, which registers with EventBus, wires the adapter to
 * mInformationContractPlazaList and starts a refresh. Refresh and load-more both end in getDate,
 * which posts the current page to API.getSquareVoList. Its callback fills or appends to the shared
 * list and calls finishRefresh to stop the matching spinner. mPageNumber is shared state: refresh
 * resets it to 1, load-more raises it, and a failed load lowers it again.
 */
package com.quatetix.mysystem.center.plaza;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InformationContracActivity extends AppBaseActivity {

    @BindView(R.id.trl_information_contract_plaza)
    TwinklingRefreshLayout mTrlInformationContractPlaza;
    @BindView(R.id.rv_information_contract_plaza)
    RecyclerView mRvInformationContractPlaza;

    /**
     * Backing list for the adapter, which is built around this same instance; getDate changes it
     * in place and then notifies the adapter, so reassigning it would leave the adapter showing
     * the old list.
     */
    private List<InformationContractPlazaBean.ObjBean> mInformationContractPlazaList = new ArrayList<>();
    private InformationContractPlazaAdapter mInformationContractPlazaAdapter;

    /**
     * Contract type from the intent; it is also sent as the request's type parameter and passed on
     * to HasOverContractActivity.
     */
    private int mType;

    /**
     * One-based page sent as "current"; failed loads step it back, so it stays at the last page
     * that loaded.
     */
    private int mPageNumber = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_contract_plaza);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // A missing extra defaults to 0; any value other than 0 or 1 leaves the title unchanged.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            setTitle("普通信息合约列表");
        } else if (mType == 1) {
            setTitle("商品信息合约列表");
        }
        setRightTitle("已结束", "#ffffff");
        // The right-hand action opens the ended-contract screen for the same type.
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InformationContracActivity.this, HasOverContractActivity.class).putExtra("type", mType));
            }
        });
        initView();
    }

    /**
     * EventBus subscriber: a posted "GetTask" string triggers a full reload from page 1 through
     * the refresh listener, and any other string is ignored.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("GetTask")) {
            mTrlInformationContractPlaza.startRefresh();
        }
    }


    private void initView() {
        try {
            // Registered here and released in onDestroy.
            EventBus.getDefault().register(this);
            //设置 RecyclerView 管理器
            mRvInformationContractPlaza.setLayoutManager(new LinearLayoutManager(this));
            // A transparent 10dp divider serves only as spacing between cards.
            mRvInformationContractPlaza.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 10)));
            mInformationContractPlazaAdapter = new InformationContractPlazaAdapter(this, R.layout.item_information_contract_plaza, mInformationContractPlazaList, "");
            mInformationContractPlazaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Statuses "2", "3" and "4" count as closed, so the tap shows a toast instead
                    // of opening the detail screen.
                    if (mInformationContractPlazaList.get(position).getStatus().equals("2") || mInformationContractPlazaList.get(position).getStatus().equals("3") || mInformationContractPlazaList.get(position).getStatus().equals("4")) {
                        showShortToast("该合约任务已截止");
                        return;
                    }

                    // The detail screen receives this row's contract id and type.
                    startActivity(new Intent(mActivity, InformationContractDetailActivity.class).putExtra("InformationContractId", mInformationContractPlazaList.get(position).getId())
                            .putExtra("InformationContractType", mInformationContractPlazaList.get(position).getType()));
                }
            });
            mRvInformationContractPlaza.setAdapter(mInformationContractPlazaAdapter);
            mTrlInformationContractPlaza.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Refresh always restarts at the first page; getDate then clears the list
                    // before it adds the result.
                    mPageNumber = 1;
                    getDate();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // The page is advanced before the request. If this page fails, the callbacks
                    // step it back: a failed page 3 returns to 2, so the next load-more asks for 3
                    // again.
                    mPageNumber++;
                    getDate();
                }
            });
            // Shows the refresh header and triggers onRefresh for the first load, the same path as
            // a user pull.
            mTrlInformationContractPlaza.startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDate() {
        // Page size is fixed at 20 and status at 0; consumerId comes from the "no" preference and
        // is empty if it is unset.
        OkGo.post(API.getSquareVoList)
                .params("current", mPageNumber)
                .params("size", "20")
                .params("status", "0")
                .params("type", mType)
                .params("consumerId", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Called before the page steps back. At page 2 it still ends the load-more
                        // spinner, whereas after the decrement to 1 it would end the refresh
                        // spinner instead.
                        finishRefresh();
                        if (mPageNumber > 1) {
                            mPageNumber--;
                        }
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            finishRefresh();
                            InformationContractPlazaBean informationContractPlazaBean = new Gson().fromJson(response, InformationContractPlazaBean.class);
                            if (informationContractPlazaBean.isSuccess()) {
                                // The first page replaces the list and turns load-more back on,
                                // since an earlier empty page may have turned it off.
                                if (mPageNumber == 1) {
                                    mInformationContractPlazaList.clear();
                                    mTrlInformationContractPlaza.setEnableLoadmore(true);
                                }
                                // A null or empty obj ends paging. The message depends on whether
                                // this was the first page, and load-more stays off until the next
                                // refresh.
                                if (null == informationContractPlazaBean.getObj() || informationContractPlazaBean.getObj().size() <= 0) {
                                    if (mPageNumber == 1) {
                                        showMessage("暂无数据");
                                    } else {
                                        showMessage("加载完毕");
                                    }
                                    mTrlInformationContractPlaza.setEnableLoadmore(false);
                                } else {
                                    mInformationContractPlazaList.addAll(informationContractPlazaBean.getObj());
                                }
                                // A full notify is used because the list may have been cleared as
                                // well as appended to.
                                mInformationContractPlazaAdapter.notifyDataSetChanged();

                            } else {
                                // A server-reported failure is handled like a network error for
                                // paging.
                                if (mPageNumber > 1) {
                                    mPageNumber--;
                                }
                                // Messages containing this text are not shown; every other message
                                // is toasted as received.
                                if (!informationContractPlazaBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(informationContractPlazaBean.getMsg());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    //取消refresh状态
    private void finishRefresh() {
        // Picks which indicator to stop from mPageNumber, so callers must call it before they
        // change the page.
        if (mPageNumber == 1) {
            mTrlInformationContractPlaza.finishRefreshing();
        } else {
            mTrlInformationContractPlaza.finishLoadmore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
