/*
 * Shows a paged, pull-to-refresh list of contracts requested with status "2", for the type given
 * in the launching Intent and the consumer number stored in preferences. initView registers with
 * EventBus, sets up the RecyclerView, adapter, click handling and refresh listeners, then starts a
 * refresh, which loads the first page through the refresh listener. Pages start at 1: refresh
 * resets the counter and load-more increments it, and getDate's callback replaces or appends to
 * the shared list. A "GetTask" string posted on EventBus triggers another refresh. The
 * registration made in initView is undone in onDestroy.
 */
package com.quatetix.mysystem.center.plaza;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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

public class HasOverContractActivity extends AppBaseActivity {

    @BindView(R.id.trl_information_contract_plaza)
    TwinklingRefreshLayout mTrlInformationContractPlaza;
    @BindView(R.id.rv_information_contract_plaza)
    RecyclerView mRvInformationContractPlaza;

    /**
     * Shared with the adapter and read by position in the click listener, so positions match the
     * rows only once notifyDataSetChanged has run after a change.
     */
    private List<InformationContractPlazaBean.ObjBean> mInformationContractPlazaList = new ArrayList<>();
    private InformationContractPlazaAdapter mInformationContractPlazaAdapter;

    /**
     * 1-based page number sent as the "current" parameter.
     */
    private int mPageNumber = 1;
    /**
     * Defaults to 0 when the Intent has no "type" extra; it is sent unchanged as the "type"
     * parameter.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_contract_plaza);

        setDisplayHomeAsUpEnabled(true);
        setTitle("已结束合约");

        mType = getIntent().getIntExtra("type", 0);

        initView();
    }

    /**
     * Every String posted on EventBus reaches this method, and only "GetTask" acts; with no thread
     * mode set, it runs on the thread that posted the event.
     */
    @Subscribe
    public void helloEventBus(String message) {
        if (message.equals("GetTask")) {
            mTrlInformationContractPlaza.startRefresh();
        }
    }

    private void initView() {
        try {
            EventBus.getDefault().register(this);

            mRvInformationContractPlaza.setLayoutManager(new LinearLayoutManager(HasOverContractActivity.this));
            mRvInformationContractPlaza.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(HasOverContractActivity.this, 10)));
            // The adapter shares the activity's list and receives the "isover" string as its last
            // argument.
            mInformationContractPlazaAdapter = new InformationContractPlazaAdapter(HasOverContractActivity.this, R.layout.item_information_contract_plaza, mInformationContractPlazaList, "isover");
            mInformationContractPlazaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows whose status is "2", "3" or "4" only show a toast; any other status
                    // opens the detail screen with the row's id and type.
                    if (!(mInformationContractPlazaList.get(position).getStatus().equals("2") || mInformationContractPlazaList.get(position).getStatus().equals("3") || mInformationContractPlazaList.get(position).getStatus().equals("4"))) {
                        startActivity(new Intent(getApplicationContext(), InformationContractDetailActivity.class).putExtra("InformationContractId", mInformationContractPlazaList.get(position).getId()).putExtra("InformationContractType", mInformationContractPlazaList.get(position).getType()));
                    } else {
                        showShortToast("该合约任务已截止");
                    }
                }
            });
            mRvInformationContractPlaza.setAdapter(mInformationContractPlazaAdapter);

            mTrlInformationContractPlaza.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);

                    mPageNumber = 1;
                    getDate();
                }

                @Override
                public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);

                    mPageNumber++;
                    getDate();
                }
            });

            // Must come after setOnRefreshListener: starting the refresh fires onRefresh, which
            // resets to page 1 and makes the first request.
            mTrlInformationContractPlaza.startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for page mPageNumber with a fixed size of 20, the Intent's type and status "2"; the
     * consumer id comes from the "no" preference, or an empty string when it is unset.
     */
    private void getDate() {
        OkGo.<String>post(API.getSquareVoList)
                .params("current", mPageNumber)
                .params("size", "20")
                .params("type", mType)
                .params("status", "2")
                .params("consumerId", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                             @Override
                             public void onError(final Call call, final Response response,
                                                 final Exception e) {
                                 super.onError(call, response, e);
                                 // Runs before the decrement below, so it still sees the requested
                                 // page and stops the matching animation.
                                 finishRefresh();
                                 // Rolls back a failed load-more so the next load-more retries the
                                 // same page; a failed refresh stays at page 1.
                                 if (mPageNumber > 1) {
                                     mPageNumber--;
                                 }
                             }

                             @Override
                             public void onSuccess(final String s, final Call call,
                                                   final Response response) {
                                 try {
                                     finishRefresh();
                                     InformationContractPlazaBean result = new Gson().fromJson(s, InformationContractPlazaBean.class);
                                     if (result.isSuccess()) {
                                         // Page 1 clears the list before the emptiness check, so
                                         // an empty first page leaves the list empty; load-more is
                                         // turned back on in case an earlier empty page had
                                         // disabled it.
                                         if (mPageNumber == 1) {
                                             mInformationContractPlazaList.clear();
                                             mTrlInformationContractPlaza.setEnableLoadmore(true);
                                         }
                                         if (result.getObj() != null && result.getObj().size() > 0) {
                                             mInformationContractPlazaList.addAll(result.getObj());
                                         } else {
                                             // An empty or null page shows a different message on
                                             // page 1 than on later pages and disables load-more
                                             // either way; existing rows are kept after page 1.
                                             if (mPageNumber == 1) {
                                                 showMessage("暂无数据");
                                             } else {
                                                 showMessage("加载完毕");
                                             }
                                             mTrlInformationContractPlaza.setEnableLoadmore(false);
                                         }
                                         mInformationContractPlazaAdapter.notifyDataSetChanged();
                                     } else {
                                         // Any server message is shown unless it contains the
                                         // busy-retry text.
                                         if (!result.getMsg().contains("请求中,请稍候重试")) {
                                             showShortToast(result.getMsg());
                                         }
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

    /**
     * Page 1 means a pull-down refresh made the request; any higher page came from load-more.
     */
    private void finishRefresh() {
        if (mPageNumber == 1) {
            mTrlInformationContractPlaza.finishRefreshing();
        } else {
            mTrlInformationContractPlaza.finishLoadmore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // "GetTask" events.
        EventBus.getDefault().unregister(this);
    }
}
